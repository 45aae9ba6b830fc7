/*
 * Applies the game rules on top of the base sprite manager. A status field goes from pre-game to
 * play and then to win or lose, and both update and draw branch on it. startGame rebuilds the
 * sprite list with a tank and a grid of enemies, and the key-driven methods steer the tank or add
 * shots. Collisions remove shots with enemies or bombs, count enemy hits toward a win, and end the
 * game when a bomb meets the tank.
 */
package mad.manager;

import base.Background;
import base.Sprite;
import base.SpriteManager;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;

import mad.ISpaceWars;
import mad.sprite.BombSprite;
import mad.sprite.EnemySprite;
import mad.sprite.ShotSprite;
import mad.sprite.TankSprite;

public class SW_SpriteManager extends SpriteManager
{
	public static final int ST_PRE = 0;
	public static final int ST_PLAY = 1;
	public static final int ST_WIN = 2;
	public static final int ST_LOSE = 3;
	/**
	 * Horizontal speed shared by the tank moves and the enemy grid's starting velocity.
	 */
	private static final int SPEED = 10;
	private static final Point VEL_RIGHT = new Point(+SPEED, 0);
	private static final Point VEL_LEFT = new Point(-SPEED, 0);
	private static final Point VEL_STOP = new Point(0, 0);
	public int gameStatus;
	public int score = 0;
	public int rowCount=3;
	public int colCount=10;
	/**
	 * Win threshold: 3 × 10 = 30 hits, one for each enemy of the grid that startGame lays out.
	 */
	public int enemyCount=rowCount*colCount;
	
	private TankSprite tank;
	private Image imgTank, imgEnemy,imgTankShot,imgEnemyShot;
	protected ISpaceWars game;

	public SW_SpriteManager(ISpaceWars game, Background back, Image imgTank, Image imgEnemy, Image imgTankShot,Image imgEnemyShot)
	{
		super(back);
		this.game = game;
		
		this.imgTank = imgTank;
		this.imgEnemy = imgEnemy;
		
		this.imgTankShot = imgTankShot;
		this.imgEnemyShot = imgEnemyShot;
		
		gameStatus = ST_PRE;
	}

	public void update()
	{
		// The game field is only updated while playing. A key that starts a game or fires waits
		// for the whole step, bombs included.
		synchronized (sprites)
		{
			if (gameStatus == ST_PLAY)
			{
				super.update();
				for (int i = 0; i < sprites.size(); i++)
				{
					// The loop reads size on every pass, so bombs added during it are visited too
					// and then passed over by the instanceof test.
					Object o = sprites.get(i);
					if (o instanceof EnemySprite)
					{
						EnemySprite e = (EnemySprite)o;
						// With fps 12 and ROF 8 the test is random × 96 < 1, about a 1 in 96
						// chance per enemy per frame.
						if (e.randFire(game.getFps()))
						{
							bomb(e);
						}
					}
				}
			}
		}
	}

	/**
	 * The win and lose screens still draw the sprites, which stay frozen because update does
	 * nothing outside play.
	 */
	public void draw(Graphics g)
	{
		switch (gameStatus)
		{
		case ST_PRE:
			background.draw(g);
			g.setColor(Color.WHITE);
			g.drawString("Press SPACE to start a new Game",50,70);
			break;		
			
		case ST_PLAY:
			super.draw(g);
			g.setColor(Color.WHITE);
			g.drawString("Score : " + score, 10, 10);
			break;
			
		case ST_WIN:
			super.draw(g);
			g.setColor(Color.WHITE);
			g.drawString("WIN ! " + score, 50, 50);
			g.drawString("Press SPACE to start a new Game",50,70);
			break;		

		case ST_LOSE:
			super.draw(g);
			g.setColor(Color.WHITE);
			g.drawString("LOSE ! " + score, 50, 50);
			g.drawString("Press SPACE to start a new Game",50,70);
			break;
		default:
			break;
		}
	}

	protected boolean collision(int index1, int index2)
	{ // Handles tank, enemy, shot and bomb collisions.
		// Each pair of types is matched in both index orders; other pairs, such as two enemies or
		// the tank with an enemy, fall through untouched.
		Sprite s1 = sprites.get(index1);
		Sprite s2 = sprites.get(index2);
		if (s1 instanceof TankSprite && s2 instanceof BombSprite)
		{
			tankDie();
		}
		else if (s1 instanceof BombSprite && s2 instanceof TankSprite)
		{
			tankDie();
		}
		else if (s1 instanceof EnemySprite && s2 instanceof ShotSprite)
		{
			enemyDie(s1, s2);
		}
		else if (s1 instanceof ShotSprite && s2 instanceof EnemySprite)
		{
			enemyDie(s1, s2);
		}
		else if (s1 instanceof ShotSprite && s2 instanceof BombSprite)
		{
			shotDie(s1, s2);
		}
		else if (s1 instanceof BombSprite && s2 instanceof ShotSprite)
		{
			shotDie(s1, s2);
		}

		// We already did what we needed to above.

		return false;
	}

	private void tankDie()
	{
		gameStatus = ST_LOSE;
	}

	private void enemyDie(Sprite s1, Sprite s2)
	{
		score++;
		sprites.remove(s1);
		sprites.remove(s2);
		// Only enemy hits score, so with 30 enemies the 30th hit wins; a shot that meets a bomb
		// removes both without scoring.
		if (score >= enemyCount)
		{
			gameStatus = ST_WIN;
		}
	}

	private void shotDie(Sprite s1, Sprite s2)
	{
		sprites.remove(s1);
		sprites.remove(s2);
	}

	public void startGame()
	{
		// Clearing first drops leftover shots, bombs and enemies from the previous round.
		sprites.clear();
		
		tank = new TankSprite(game.getComponent(), imgTank, imgTankShot);
		add(tank);
		
		Point pos;
		Point vel = new Point(SPEED, 0);
		
		int border=20;
		int appletWidth = game.getSize().width;
		int appletHeight = game.getSize().height;
		// Each grid cell is the image plus a 20-pixel gap; for a 40-pixel-wide image, column j
		// starts at x = 20 + 60 × j.
		int enemyWidth = imgEnemy.getWidth(game.getComponent())+border;
		int enemyHeight = imgEnemy.getHeight(game.getComponent())+border;

		for (int i = 0; i < rowCount; i++)
		{
			for (int j = 0; j < colCount; j++)
			{
				pos = new Point(border + j * enemyWidth, border + i * enemyHeight);
				EnemySprite enemy = new EnemySprite(game.getComponent(), imgEnemy, pos,vel,imgEnemyShot);
				// The band starts at the enemy's column and is as wide as the room the grid
				// leaves: 800 − 20 − 20 − 10 × 60 = 160 for an 800-wide applet with 60-pixel
				// cells. Every enemy gets the same slack, so the grid keeps its shape.
				enemy.setBounds(new Rectangle(border + j * enemyWidth, 0, appletWidth - border - border - colCount*enemyWidth, appletHeight));
				add(enemy);
			}
		}
		score = 0;
		gameStatus = ST_PLAY;

	}

	public void moveRight()
	{
		tank.setVelocity(VEL_RIGHT);
	}

	public void moveLeft()
	{
		tank.setVelocity(VEL_LEFT);
	}

	public void moveStop()
	{
		tank.setVelocity(VEL_STOP);
	}

	public void shoot()
	{
		// Nothing limits the shots in flight; each space press during play adds one.
		add(tank.getShot());
	}		
	
	public void bomb(EnemySprite e)
	{
		add(e.getBomb());
	}
}
