package base;

import java.awt.Component;
import java.awt.Graphics;

/**
 * What the sprite manager draws first, under every sprite.
 */
public abstract class Background
{
	protected Component component;

	public Background(Component comp)
	{
		component = comp;
	}

	public abstract void draw(Graphics g);
}
