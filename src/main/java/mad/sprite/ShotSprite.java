package mad.sprite;

import base.Sprite;

import java.awt.Component;
import java.awt.Point;

/**
 * Sprite for a shot fired by the tank, starting above the tank's position.
 * 
 *
 */
public class ShotSprite extends Sprite
{
	private static final Point VELOCITY = new Point(0, -10);

	public ShotSprite(Component comp, TankSprite tank)
	{
		// Starts 20 px above the tank and moves straight up. It reuses the tank's shot image.
		super(comp, tank.shotImage, new Point(tank.getPosition().x, tank.getPosition().y - 20), VELOCITY, 3, BA_DIE);
	}
}
