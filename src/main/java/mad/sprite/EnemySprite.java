package mad.sprite;

import base.Sprite;

import java.awt.Component;
import java.awt.Image;
import java.awt.Point;

/**
 * Sprite for enemy image
 * 
 *
 */
public class EnemySprite extends Sprite
{
	public Image shotImage;
	public int ROF = 8; // rate of fire
	
	public EnemySprite(Component comp, Image img, Point pos, Point vel, Image shotImage)
	{
		super(comp, img, pos, vel, 2, BA_BOUNCE);
		this.shotImage = shotImage;
	}

	/**
	 * Create a Bomb
	 * @return the Bomb
	 */
	public Sprite getBomb()
	{
		return new BombSprite(component, this);
	}
	/**
	 * Random for firing
	 * @param fps frame per second, the more fps the lower the chance of a bomb per frame
	 * @return true if a bomb shoot off
	 */
	public boolean randFire(int fps)
	{
		// Fires with probability 1/(fps × ROF). At 12 fps and ROF 8 that is 1/96 per frame, about
		// one bomb per enemy every 8 seconds.
		return Math.random() * fps * ROF < 1.0;
	}
}
