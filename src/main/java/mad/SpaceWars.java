/*
 * Hosts the game as an applet. init queues four images on a media tracker, makes an off-screen
 * buffer and attaches the key listener. start launches the animation thread, which later calls
 * createManager, and stop halts it and joins it. paint chooses between a red error fill, the
 * buffered game frame and a loading screen, based on load state and whether the manager exists.
 */
package mad;

import base.ColorBackground;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;

import mad.manager.SW_SpriteManager;

@SuppressWarnings("serial")
public class SpaceWars extends Applet implements ISpaceWars
{
	private Image offImage;
	private Image imgTank, imgEnemy, imgTankShot, imgEnemyShot;
	private Graphics offGrfx;
	private SW_Thread animate;

	private MediaTracker tracker;
	private SW_SpriteManager spriteManager;

	public int fps = 12;
	/**
	 * Computed once when the field is set, 1000 / 12 = 83 ms after truncation, so a later change
	 * to fps leaves the loop delay unchanged.
	 */
	private int delay = 1000 / fps;

	public void init()
	{
		tracker = new MediaTracker(this);

		imgTank = getImage(getCodeBase(), "res/Tank.gif");
		// All four images share tracker id 0, so waitForAll and statusAll cover them as one group.
		tracker.addImage(imgTank, 0);
		
		imgEnemy = getImage(getCodeBase(), "res/Enemy0.gif");
		tracker.addImage(imgEnemy, 0);
		
		imgTankShot = getImage(getCodeBase(), "res/Green.gif");
		tracker.addImage(imgTankShot, 0);
		
		imgEnemyShot = getImage(getCodeBase(), "res/Red.gif");
		tracker.addImage(imgEnemyShot, 0);

		if (offGrfx == null)
		{
			// The buffer takes the applet size as it is during init.
			offImage = createImage(getSize().width, getSize().height);
			offGrfx = offImage.getGraphics();
		}

		addKeyListener(new SW_KeyListener(this));
	}

	public void start()
	{
		if (animate == null)
		{
			animate = new SW_Thread(this);
			animate.start();
		}
	}

	public void stop()
	{
		if (animate != null)
		{
			animate.stopAnimation();
			try
			{
				// join returns only after the loop has left its last step, so no update runs after
				// stop; clearing animate lets a later start create a fresh thread.
				animate.join();
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
			animate = null;
		}
	}

	/**
	 * Skips the default clear and paints straight away, so the buffered frame is copied over the
	 * screen in one step.
	 */
	public void update(Graphics g)
	{
		paint(g);
	}

	public void paint(Graphics g)
	{
		// statusAll(true) also starts loading any image not yet started. A load error fills the
		// applet red. The game frame is drawn only once the animation thread has made the manager,
		// which it does after every image has loaded; otherwise the loading screen shows.
		if ((tracker.statusAll(true) & MediaTracker.ERRORED) != 0)
		{
			g.setColor(Color.red);
			g.fillRect(0, 0, getSize().width, getSize().height);
		}
		else if ((tracker.statusAll(true) & MediaTracker.COMPLETE) != 0 && spriteManager != null)
		{
			spriteManager.draw(offGrfx);
			g.drawImage(offImage, 0, 0, null);
		}
		else
		{
			// Set up strings and fonts.
			Font f1 = new Font("TimesRoman", Font.BOLD, 28);
			Font f2 = new Font("Helvetica", Font.PLAIN, 16);
			FontMetrics fm1 = g.getFontMetrics(f1);
			FontMetrics fm2 = g.getFontMetrics(f2);
			String s1 = "Atoms";
			String s2 = "Loading images...";

			// Paint "loading" screen.
			g.setFont(f1);
			// Centres the title: x is (width − text width) / 2, and the baseline is the top of the
			// centred text box plus the ascent.
			g.drawString(s1, (getSize().width - fm1.stringWidth(s1)) / 2, (getSize().height - fm1.getHeight())
					/ 2 + fm1.getAscent());
			g.setFont(f2);
			g.drawString(s2, (getSize().width - fm2.stringWidth(s2)) / 2, getSize().height - fm2.getHeight()
					- fm2.getAscent());
		}
	}

	// Creates the sprite manager once the images are loaded.

	public void createManager()
	{	
		// Called from the animation thread after every image has loaded; once spriteManager is
		// set, paint draws the game and keys take effect.
		spriteManager = new SW_SpriteManager(this, new ColorBackground (this, Color.BLACK),imgTank, imgEnemy,imgTankShot,imgEnemyShot);
	}

	@Override
	public Component getComponent()
	{
		return this;
	}

	@Override
	public int getFps()
	{
		return fps;
	}

	public SW_SpriteManager getSpriteManager()
	{
		return spriteManager;
	}
	public MediaTracker getTracker()
	{
		return tracker;
	}

	public long getDelay()
	{
		return delay;
	}
}
