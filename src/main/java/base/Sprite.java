package base;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * An image that moves by its velocity once per update. z is the drawing order (lower first).
 * boundsAction 2 turns the sprite back at the edges of its bounds; 3 lets it die once it has
 * left them.
 */
public class Sprite
{
	protected static final int BA_BOUNCE = 2;
	protected static final int BA_DIE = 3;

	protected Component component;
	protected Image image;
	protected Point position, velocity;
	protected Rectangle bounds;
	protected int z, boundsAction;

	public Sprite(Component comp, Image img, Point pos, Point vel, int z, int boundsAction)
	{
		// Own copies: the callers share their Points between sprites.
		component = comp;
		image = img;
		position = new Point(pos);
		velocity = new Point(vel);
		this.z = z;
		this.boundsAction = boundsAction;
		bounds = new Rectangle(comp.getSize());
	}

	public Point getPosition()
	{
		return position;
	}

	public void setVelocity(Point vel)
	{
		velocity = new Point(vel);
	}

	public void setBounds(Rectangle bounds)
	{
		this.bounds = bounds;
	}

	public Rectangle getRect()
	{
		return new Rectangle(position.x, position.y, image.getWidth(component), image.getHeight(component));
	}

	/**
	 * Moves one step.
	 * @return false once the sprite has died at its bounds
	 */
	public boolean update()
	{
		position.translate(velocity.x, velocity.y);
		Rectangle r = getRect();
		if (boundsAction == BA_DIE)
			return r.intersects(bounds);
		if (boundsAction == BA_BOUNCE)
		{
			int maxX = bounds.x + bounds.width - r.width, maxY = bounds.y + bounds.height - r.height;
			if (position.x < bounds.x || position.x > maxX)
			{
				velocity.x = -velocity.x;
				position.x = Math.max(bounds.x, Math.min(position.x, maxX));
			}
			if (position.y < bounds.y || position.y > maxY)
			{
				velocity.y = -velocity.y;
				position.y = Math.max(bounds.y, Math.min(position.y, maxY));
			}
		}
		return true;
	}

	public void draw(Graphics g)
	{
		g.drawImage(image, position.x, position.y, component);
	}
}
