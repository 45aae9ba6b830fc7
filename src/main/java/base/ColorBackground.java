package base;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

/**
 * Fills the whole component with one colour, which wipes the last frame.
 */
public class ColorBackground extends Background
{
	protected Color color;

	public ColorBackground(Component comp, Color color)
	{
		super(comp);
		this.color = color;
	}

	public void draw(Graphics g)
	{
		g.setColor(color);
		g.fillRect(0, 0, component.getSize().width, component.getSize().height);
	}
}
