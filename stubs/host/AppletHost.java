/*
 * Stand-in for an applet host (a browser or an applet viewer), which Java 17 no longer has. It
 * shows an applet in a 640 × 480 frame, hands it its code base and an image-loading context, and
 * calls init(), start(), stop() and destroy() as a host does. Nothing more.
 */
package host;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;

import mad.SpaceWars;

public class AppletHost implements AppletStub, AppletContext
{
	private final Applet applet;

	private AppletHost(Applet applet)
	{
		this.applet = applet;
	}

	public static void main(String[] args)
	{
		open(new SpaceWars());
	}

	/**
	 * Shows the applet first (init() needs it displayable), then calls init() and start().
	 * @return the frame that holds it
	 */
	public static Frame open(final Applet applet)
	{
		applet.setStub(new AppletHost(applet));
		applet.setPreferredSize(new Dimension(640, 480));
		Frame frame = new Frame("SpaceWars");
		frame.add(applet);
		frame.pack();
		frame.setVisible(true);
		applet.init();
		applet.start();
		applet.requestFocus();
		frame.addWindowListener(new WindowAdapter()
		{
			public void windowIconified(WindowEvent e)
			{
				applet.stop();
			}

			public void windowDeiconified(WindowEvent e)
			{
				applet.start();
			}

			public void windowClosing(WindowEvent e)
			{
				applet.stop();
				applet.destroy();
				System.exit(0);
			}
		});
		return frame;
	}

	/** The folder the applet's classes are loaded from. */
	public URL getCodeBase()
	{
		return applet.getClass().getProtectionDomain().getCodeSource().getLocation();
	}

	public URL getDocumentBase()
	{
		return getCodeBase();
	}

	public Image getImage(URL url)
	{
		return Toolkit.getDefaultToolkit().getImage(url);
	}

	public AppletContext getAppletContext()
	{
		return this;
	}

	public boolean isActive()
	{
		return true;
	}

	public String getParameter(String name)
	{
		return null;
	}

	public void appletResize(int width, int height)
	{
	}

	public AudioClip getAudioClip(URL url)
	{
		return null;
	}

	public Applet getApplet(String name)
	{
		return null;
	}

	public Enumeration<Applet> getApplets()
	{
		return Collections.emptyEnumeration();
	}

	public void showDocument(URL url)
	{
	}

	public void showDocument(URL url, String target)
	{
	}

	public void showStatus(String status)
	{
	}

	public void setStream(String key, InputStream stream)
	{
	}

	public InputStream getStream(String key)
	{
		return null;
	}

	public Iterator<String> getStreamKeys()
	{
		return null;
	}
}
