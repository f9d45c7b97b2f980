/*
 * Reads applet parameters for the text, font family and size, and colors, then builds a
 * JumpingLetter canvas filling the applet. The applet's start, stop and destroy calls are passed
 * on to the canvas's animation controls.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

public class AppletJumpingLetter
	extends Applet
{
	private JumpingLetter jl;

	public void init()
	{
		String s;
		int size;
		Font f;
		Color lcol;
		s = (getParameter("str") == null) ? "This is a default string with jumping letter!" : getParameter("str");
		// The size is parsed in base 10, and a non-numeric value throws NumberFormatException out
		// of init.
		size = (getParameter("size") == null) ? 16 : Integer.parseInt(getParameter("size"), 10);
		f = (getParameter("font") == null) ? new Font("Sans Serif", Font.PLAIN, size) : new Font(getParameter("font"), Font.PLAIN, size);
		// Colors are hexadecimal RGB, so "ff0000" gives red; this one applies only to the jumping
		// letter.
		lcol = (getParameter("lcolor") == null) ? Color.black : new Color(Integer.parseInt(getParameter("lcolor"), 16));
		jl = new JumpingLetter(s, f, lcol);
		// Sizing the canvas lets it centre the text from the applet's current size.
		jl.setSize(this.getSize());
		// Set scroll string background color
		jl.setBackground((getParameter("bkcolor") == null) ? jl.getBackground() : new Color(Integer.parseInt(getParameter("bkcolor"), 16)));
		// Set scroll string color
		jl.setForeground((getParameter("scolor") == null) ? jl.getForeground() : new Color(Integer.parseInt(getParameter("scolor"), 16)));
		this.setLayout(new BorderLayout());
		this.add(jl);
	}

	public void start()
	{
		jl.startString();
	}

	public void stop()
	{
		jl.stopString();
	}

	public void destroy()
	{
		jl.destroyString();
	}
}
