/*
 * Turns key presses into sprite-manager actions. Space starts a game in every status but play and
 * fires during play. The arrow keys steer or stop the tank only during play. Escape forces the
 * lose state in any status.
 */
package mad;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import mad.manager.SW_SpriteManager;

class SW_KeyListener extends KeyAdapter
{
	private final SpaceWars game;

	public SW_KeyListener(SpaceWars game)
	{
		this.game = game;
	}

	public void keyPressed(KeyEvent e)
	{
		int key = e.getKeyCode();
		SW_SpriteManager spriteManager = game.getSpriteManager();
		// Keys do nothing until the images have loaded and the manager exists.
		if (spriteManager == null)
		{
			return;
		}
		switch(key)
		{
		case KeyEvent.VK_SPACE:
			if (spriteManager.gameStatus == SW_SpriteManager.ST_PRE)
			{
				spriteManager.startGame();
			}
			else if (spriteManager.gameStatus == SW_SpriteManager.ST_WIN)
			{
				spriteManager.startGame();
			}
			else if (spriteManager.gameStatus == SW_SpriteManager.ST_LOSE)
			{
				spriteManager.startGame();
			}
			else if (spriteManager.gameStatus == SW_SpriteManager.ST_PLAY)
			{
				spriteManager.shoot();
			}
			break;
		case KeyEvent.VK_LEFT:  
			if (spriteManager.gameStatus == SW_SpriteManager.ST_PLAY)
			{
				spriteManager.moveLeft();
			}

			break;
		case KeyEvent.VK_RIGHT:  
			if (spriteManager.gameStatus == SW_SpriteManager.ST_PLAY)
			{
				spriteManager.moveRight();
			}
			break;
		case KeyEvent.VK_DOWN:
			if (spriteManager.gameStatus == SW_SpriteManager.ST_PLAY)
			{
				spriteManager.moveStop();
			}
			break;
			
		case KeyEvent.VK_ESCAPE:
			// Escape is not gated on status, so pressing it before the first game jumps to the
			// lose screen, and space then starts a new game from there.
			spriteManager.gameStatus = SW_SpriteManager.ST_LOSE;
			break;
		default:
			System.out.println("default/none " + key);
		}
	}
}
