package base;

import java.awt.Graphics;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

/**
 * Keeps the sprites, moves them, finds the pairs that overlap and draws them over the background.
 * update() runs on the animation thread while keys add sprites and paint draws them, so the list
 * is a Vector, locked for a whole update and copied for drawing.
 */
public class SpriteManager
{
	protected Background background;
	protected Vector<Sprite> sprites = new Vector<Sprite>();

	public SpriteManager(Background back)
	{
		background = back;
	}

	public void add(Sprite sprite)
	{
		sprites.add(sprite);
	}

	public void update()
	{
		synchronized (sprites)
		{
			for (int i = 0; i < sprites.size(); i++)
			{
				if (!sprites.get(i).update())
					sprites.remove(i--);
			}
			// collision may remove sprites, so size() is read again on every step.
			for (int i = 0; i < sprites.size(); i++)
			{
				for (int j = i + 1; j < sprites.size(); j++)
				{
					if (sprites.get(i).getRect().intersects(sprites.get(j).getRect()))
						collision(i, j);
				}
			}
		}
	}

	/**
	 * Called for each overlapping pair of sprites.
	 * @return true if handled
	 */
	protected boolean collision(int index1, int index2)
	{
		return false;
	}

	public void draw(Graphics g)
	{
		background.draw(g);
		List<Sprite> copy = new ArrayList<Sprite>(sprites);
		copy.sort(Comparator.comparingInt(s -> s.z));
		for (Sprite s : copy)
			s.draw(g);
	}
}
