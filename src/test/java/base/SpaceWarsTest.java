/*
 * Tests a space shooter game end to end: each test opens the game in a frame, drives it with key
 * events on the applet, steps frames by calling the manager's update() directly, and then checks
 * the state, the sprite list or pixels drawn into an off-screen image. The helpers below pick
 * sprites out of the live list by type and render one whole frame to read a single pixel.
 */
package base;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import host.AppletHost;
import mad.SpaceWars;
import mad.manager.SW_SpriteManager;
import mad.sprite.BombSprite;
import mad.sprite.EnemySprite;
import mad.sprite.ShotSprite;
import mad.sprite.TankSprite;

/**
 * The game opened through the host stand-in as the start command does, keys pressed through its
 * own listener. The animation is stopped so that each test steps the frames itself, and the frame
 * rate the bombs are drawn against is made so large that no random bomb falls.
 */
public class SpaceWarsTest
{
	/**
	 * JUnit builds a new test object for each test, so every test opens its own game.
	 */
	private SpaceWars game = new SpaceWars();
	private Frame frame;
	private SW_SpriteManager m;

	@Before
	public void open() throws Exception
	{
		frame = AppletHost.open(game);
		// Passing null as the old manager means any manager that is not null ends the wait.
		m = waitForManager(game, null);
		game.stop();
		game.fps = Integer.MAX_VALUE;
	}

	@After
	public void close()
	{
		game.stop();
		frame.dispose();
	}

	/**
	 * Polls up to 500 times, 10 ms apart (about 5 s), for a manager that is not null and differs
	 * from old. After that it returns whatever is there, which may still be null or old.
	 */
	private static SW_SpriteManager waitForManager(SpaceWars game, SW_SpriteManager old) throws Exception
	{
		for (int i = 0; i < 500 && (game.getSpriteManager() == null || game.getSpriteManager() == old); i++)
			Thread.sleep(10);
		return game.getSpriteManager();
	}

	private void press(int key)
	{
		// Assertions read the game state on the very next line, so they depend on the listener
		// having run before this call returns.
		game.dispatchEvent(new KeyEvent(game, KeyEvent.KEY_PRESSED, 0, 0, key, KeyEvent.CHAR_UNDEFINED));
	}

	private <T extends Sprite> List<T> all(Class<T> type)
	{
		List<T> found = new ArrayList<T>();
		// Iterates the manager's live Vector, so the results keep the list's order, for example
		// enemies in creation order.
		for (Sprite s : m.sprites)
			if (type.isInstance(s))
				found.add(type.cast(s));
		return found;
	}

	private TankSprite tank()
	{
		// Throws if no tank exists, as before SPACE has started a game.
		return all(TankSprite.class).get(0);
	}

	private int pixel(Point at)
	{
		BufferedImage img = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
		m.draw(img.getGraphics());
		// Reads one pixel in from the sprite's top-left corner and masks off alpha. A tank at (10,
		// 450) is sampled at (11, 451).
		return img.getRGB(at.x + 1, at.y + 1) & 0xFFFFFF;
	}

	@Test
	public void startReachesTitleAndStopStartMakesFreshManager() throws Exception
	{
		assertNotNull(m);
		assertEquals(SW_SpriteManager.ST_PRE, m.gameStatus);
		for (Thread t : Thread.getAllStackTraces().keySet())
			assertFalse(t.getClass().getName().equals("mad.SW_Thread") && t.isAlive());
		press(KeyEvent.VK_SPACE);
		game.start();
		SW_SpriteManager fresh = waitForManager(game, m);
		assertNotSame(m, fresh);
		assertEquals(SW_SpriteManager.ST_PRE, fresh.gameStatus);
	}

	@Test
	public void keysAndPaintWaitForTheManager() throws Exception
	{
		// Loads the real images but starts no animation thread, so the manager is never made.
		SpaceWars early = new SpaceWars()
		{
			public URL getCodeBase()
			{
				// Returns the main classes' location so the real images load, while the empty
				// start() means no manager is ever built.
				return SpaceWars.class.getProtectionDomain().getCodeSource().getLocation();
			}

			public void start()
			{
			}
		};
		Frame other = AppletHost.open(early);
		early.getTracker().waitForAll();
		early.dispatchEvent(new KeyEvent(early, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_SPACE, KeyEvent.CHAR_UNDEFINED));
		early.paint(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB).getGraphics());
		other.dispose();
		// Passes as long as the key and the paint above throw nothing and no manager appears.
		assertNull(early.getSpriteManager());
	}

	@Test
	public void imageThatFailsToLoadFillsRed() throws Exception
	{
		// A subclass made here loads from the test classes, whose code base holds no res/ folder.
		SpaceWars broken = new SpaceWars() {};
		// The host derives the code base from the applet's runtime class, which for this anonymous
		// subclass lies among the test classes.
		Frame other = AppletHost.open(broken);
		waitForManager(broken, null);
		broken.stop();
		BufferedImage img = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
		broken.paint(img.getGraphics());
		other.dispose();
		assertEquals(0xFF0000, img.getRGB(320, 240) & 0xFFFFFF);
	}

	@Test
	public void spaceStartsNewGameFromTitleAndAfterLoss()
	{
		press(KeyEvent.VK_LEFT);
		assertEquals(SW_SpriteManager.ST_PRE, m.gameStatus);
		press(KeyEvent.VK_SPACE);
		press(KeyEvent.VK_SPACE);
		press(KeyEvent.VK_ESCAPE);
		press(KeyEvent.VK_SPACE);
		// The second SPACE fired a shot, yet a restart leaves only 30 enemies plus the tank, so
		// startGame drops the older sprites.
		assertEquals(SW_SpriteManager.ST_PLAY, m.gameStatus);
		assertEquals(0, m.score);
		assertEquals(30, all(EnemySprite.class).size());
		assertEquals(31, m.sprites.size());
		assertEquals(new Point(10, 480 - 20 - 10), tank().getPosition());
		assertEquals(new Point(20, 20), all(EnemySprite.class).get(0).getPosition());
		assertEquals(0xFFFFFF, pixel(tank().getPosition()));
		assertEquals(0x000000, pixel(new Point(300, 300)));
	}

	@Test
	public void arrowsMoveStopAndTurnBackAtEdge()
	{
		press(KeyEvent.VK_SPACE);
		Point p = tank().getPosition();
		press(KeyEvent.VK_RIGHT);
		m.update();
		assertEquals(20, p.x);
		press(KeyEvent.VK_DOWN);
		m.update();
		assertEquals(20, p.x);
		press(KeyEvent.VK_LEFT);
		m.update();
		m.update();
		// Moving left at 10 px per frame from 20 gives 10, then 0.
		assertEquals(0, p.x);
		m.update();
		m.update();
		// The next frame reaches -10, bounces and is clamped back to 0. The frame after that moves
		// right to 10.
		assertEquals(10, p.x);
		// The turn at the edge must not have turned the shared left velocity round.
		press(KeyEvent.VK_LEFT);
		m.update();
		assertEquals(0, p.x);
	}

	@Test
	public void shotClimbsAndIsGonePastTheTop()
	{
		press(KeyEvent.VK_SPACE);
		press(KeyEvent.VK_SPACE);
		ShotSprite shot = all(ShotSprite.class).get(0);
		assertEquals(new Point(10, 430), shot.getPosition());
		for (int i = 0; i < 43; i++)
			m.update();
		// Moving up 10 px per frame from 430 takes 43 frames to reach 0.
		assertEquals(new Point(10, 0), shot.getPosition());
		assertTrue(m.sprites.contains(shot));
		m.update();
		assertFalse(m.sprites.contains(shot));
	}

	@Test
	public void enemiesSwayAsOneAndBombsFall()
	{
		press(KeyEvent.VK_SPACE);
		List<EnemySprite> enemies = all(EnemySprite.class);
		int[] xs = new int[30];
		int[] seen = new int[20];
		for (int f = 0; f < 20; f++)
		{
			m.update();
			seen[f] = enemies.get(0).getPosition().x;
			for (int k = 0; k < 30; k++)
				assertEquals(seen[f] + k % 10 * 50, enemies.get(k).getPosition().x);
		}
		// Strip 20..120 for a 30 px enemy: out to 90, then back.
		assertEquals(90, seen[6]);
		// Frame 7 bounces at 100 and is clamped to 90. The sway then falls back to 10 at frame 15,
		// which bounces and is clamped to 20.
		assertEquals(20, seen[15]);
		assertEquals(30, seen[16]);

		EnemySprite e = enemies.get(0);
		m.bomb(e);
		BombSprite bomb = all(BombSprite.class).get(0);
		assertEquals(new Point(e.getPosition().x, e.getPosition().y + 50), bomb.getPosition());
		m.update();
		// The bomb starts 50 px below the enemy (70) and falls 10 px per frame.
		assertEquals(80, bomb.getPosition().y);
		for (int f = 0; f < 40; f++)
			m.update();
		// From 80, 40 frames reach 480, below the 480 px bounds, so the bomb dies.
		assertFalse(m.sprites.contains(bomb));
	}

	@Test
	public void bombOnTankLosesAndIsDrawnOverIt()
	{
		press(KeyEvent.VK_SPACE);
		m.bomb(all(EnemySprite.class).get(0));
		all(BombSprite.class).get(0).getPosition().setLocation(10, 440);
		m.update();
		assertEquals(SW_SpriteManager.ST_LOSE, m.gameStatus);
		// The red pixel over the tank shows that bombs are drawn after the tank.
		assertEquals(0xFF0000, pixel(new Point(10, 450)));
	}

	@Test
	public void thirtiethHitWins()
	{
		press(KeyEvent.VK_SPACE);
		for (EnemySprite e : all(EnemySprite.class))
		{
			press(KeyEvent.VK_SPACE);
			// Moves the shot 13 px right of the enemy's corner and 10 px down. After the shot
			// climbs 10 px and the enemy sways 10 px, the two still overlap when collisions are
			// checked.
			all(ShotSprite.class).get(0).getPosition().setLocation(e.getPosition().x + 13, e.getPosition().y + 10);
			m.update();
			assertFalse(m.sprites.contains(e));
		}
		assertEquals(30, m.score);
		assertEquals(SW_SpriteManager.ST_WIN, m.gameStatus);
		assertTrue(all(ShotSprite.class).isEmpty());
	}

	@Test
	public void shotMeetsBombRemovesBothButBombMeetsEnemyDoesNothing()
	{
		press(KeyEvent.VK_SPACE);
		EnemySprite e = all(EnemySprite.class).get(25);
		m.bomb(e);
		BombSprite onEnemy = all(BombSprite.class).get(0);
		onEnemy.getPosition().setLocation(e.getPosition().x + 13, e.getPosition().y);
		m.bomb(e);
		BombSprite free = all(BombSprite.class).get(1);
		press(KeyEvent.VK_SPACE);
		// The shot starts 20 px below the free bomb. One frame later it has climbed 10 px and the
		// bomb has fallen 10 px, so they meet.
		all(ShotSprite.class).get(0).getPosition().setLocation(free.getPosition().x, free.getPosition().y + 20);
		m.update();
		assertEquals(List.of(onEnemy), all(BombSprite.class));
		assertTrue(all(ShotSprite.class).isEmpty());
		assertEquals(30, all(EnemySprite.class).size());
		assertEquals(0, m.score);
		assertEquals(SW_SpriteManager.ST_PLAY, m.gameStatus);
	}
}
