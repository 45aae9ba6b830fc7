/*
 * Lets game logic read frame rate, size and component without depending on the applet.
 */
package mad;

import java.awt.Component;
import java.awt.Dimension;

public interface ISpaceWars
{
	int getFps();
	Dimension getSize();
	Component getComponent();
}
