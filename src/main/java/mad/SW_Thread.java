/*
 * Runs the game loop on its own thread. It first waits for every tracked image, then has the
 * applet build the sprite manager. After that it updates and repaints at a fixed pace until
 * stopAnimation clears the flag or the thread is interrupted.
 */
package mad;

class SW_Thread extends Thread
{
	private final SpaceWars game;
	private volatile boolean keepGoing;

	public SW_Thread(SpaceWars game)
	{
		this.game = game;
		keepGoing = true;
	}

	public void stopAnimation()
	{
		keepGoing = false;
	}

	public void run()
	{
		try
		{
			game.getTracker().waitForAll();
		}
		catch (InterruptedException e)
		{
			return;
		}

		game.createManager();

		long t = System.currentTimeMillis();

		while (keepGoing)
		{ // Update and display.
			game.getSpriteManager().update();
			game.repaint();

			// Wait.
			try
			{
				// Adding to the previous target rather than to the current time keeps a steady 83
				// ms step; after a slow frame the sleep drops to zero until the schedule catches
				// up.
				t += game.getDelay();
				Thread.sleep(Math.max(0, t - System.currentTimeMillis()));
			}
			catch (InterruptedException e)
			{
				break;
			}
		}
	}

}
