/*
 * Player sprite that starts still, 10 pixels in from the left and bottom edges, and makes each
 * shot from its own position.
 */
package mad.sprite;

import base.Sprite;

import java.awt.Component;
import java.awt.Image;
import java.awt.Point;

public class TankSprite extends Sprite
{
	public Image shotImage;

	public TankSprite(Component comp, Image img, Image shotImage)
	{
		super(comp, img, new Point(10, comp.getSize().height - img.getHeight(comp) - 10), new Point(0, 0), 0, BA_BOUNCE);
		this.shotImage = shotImage;
	}

	public Sprite getShot()
	{
		return new ShotSprite(component, this);
	}

}
