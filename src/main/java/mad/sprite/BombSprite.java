package mad.sprite;

import base.Sprite;

import java.awt.Component;
import java.awt.Point;

/**
 * Sprite for a bomb dropped by an enemy, starting below the enemy's position.
 *
 */
public class BombSprite extends Sprite
{
	private static final Point VELOCITY = new Point(0, 10);
	public BombSprite(Component comp, EnemySprite enemy)
	{
		// Starts 50 px below the enemy and moves straight down. It reuses the enemy's shot image.
		super(comp, enemy.shotImage, new Point(enemy.getPosition().x,enemy.getPosition().y+50), VELOCITY, 1, BA_DIE);
	}
}
