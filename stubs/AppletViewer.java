// A stand-in for an applet host, which JDK 17 lacks: it runs AppletJumpingLetter in a Frame with
// the page's parameters given as name=value arguments.
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the applet's stub and its window listener: iconifying the window stops the applet,
 * restoring it starts the applet again, and closing it stops, destroys and exits.
 */
public class AppletViewer
	extends WindowAdapter
	implements AppletStub
{
	private final Map<String, String> params = new HashMap<>();
	private final AppletJumpingLetter applet = new AppletJumpingLetter();

	public static void main(String[] args)
	{
		AppletViewer v = new AppletViewer();
		for (String a : args)
			v.params.put(a.substring(0, a.indexOf('=')), a.substring(a.indexOf('=') + 1));
		v.applet.setStub(v);
		v.applet.setSize(Integer.parseInt(v.params.getOrDefault("width", "400")), Integer.parseInt(v.params.getOrDefault("height", "60")));
		v.applet.init();
		Frame f = new Frame("AppletJumpingLetter");
		f.add(v.applet);
		f.addWindowListener(v);
		f.pack();
		f.setVisible(true);
		v.applet.start();
	}

	public String getParameter(String name)
	{
		return params.get(name);
	}

	public boolean isActive()
	{
		return true;
	}

	public URL getDocumentBase()
	{
		return null;
	}

	public URL getCodeBase()
	{
		return null;
	}

	public AppletContext getAppletContext()
	{
		return null;
	}

	public void appletResize(int width, int height)
	{
	}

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
}
