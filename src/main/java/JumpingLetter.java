/*
 * Draws a centred string on a canvas, with one character at a time lifted out and redrawn in a
 * larger font and its own color. A daemon thread started in the constructor advances that position
 * every DEL ms and repaints. stopString makes the thread wait on this object's monitor,
 * startString clears the flag and notifies, and destroyString interrupts it so run returns.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;

public class JumpingLetter
	extends Canvas
	implements Runnable
{
	private int x;
	private int y;
	private int chPos;
	private boolean stopThread;
	private final String s;
	private final Font f;
	private final Font lFont;
	private final Color lColor;
	private final Thread t;
	private static final int DEL = 200; // delay between letter jumps, ms
	private static final int PER = 35; // percent of font size increment

	public JumpingLetter(String str, Font font, Color color)
	{
		super();

		s = str;
		f = font;
		lColor = color;
		// The letter font is larger by PER percent: size 16 gives 16 + round(5.6) = 22.
		lFont = new Font(f.getFamily(), f.getStyle(), f.getSize() + Math.round(f.getSize() * PER / 100f));
		x = (getSize().width - getFontMetrics(f).stringWidth(s)) / 2;
		y = (getSize().height - getFontMetrics(f).getHeight()) / 2 + getFontMetrics(f).getMaxAscent();
		super.setFont(f);
		chPos = 0;
		t = new Thread(this);
		t.setDaemon(true);
		t.setPriority(Thread.NORM_PRIORITY);
		stopThread = false;
		t.start();
	}

	public void paint(Graphics g)
	{
		if (s.length() != 0)
		{
			String left = s.substring(0, chPos);
			String right = (chPos + 1 >= s.length()) ? "" : s.substring(chPos + 1, s.length());

			// The space leaves a gap where the enlarged letter is drawn, and this text uses the
			// component font f.
			g.drawString(left + " " + right, x, y);
			g.setColor(lColor);
			g.setFont(lFont);
			// The letter starts at the normal-font width of the left part, so it sits over the
			// gap.
			g.drawString(String.valueOf(s.charAt(chPos)), x + getFontMetrics(f).stringWidth(left), y);
		}
	}

	public void run()
	{
		while (true)
		{
			synchronized(this)
			{
				if (stopThread)
				{
					try
					{
						wait();
					}
					catch (InterruptedException e)
					{
						return;
					}
				}
				if (s.length() != 0)
				{
					// Wraps to the first character: with length 5, position 4 becomes 0.
					chPos = ++chPos % s.length();
					repaint();
				}
			}
			try
			{
				Thread.sleep(DEL);
			}
			catch (InterruptedException e)
			{
				return;
			}
		}
	}

	/**
	 * Left empty so outside font changes are ignored; the constructor calls super.setFont
	 * directly.
	 */
	public void setFont(Font font)
	{
	}

	public synchronized void setSize(int width, int height)
	{
		super.setSize(width, height);
		x = (getSize().width - getFontMetrics(f).stringWidth(s)) / 2;
		y = (getSize().height - getFontMetrics(f).getHeight()) / 2 + getFontMetrics(f).getMaxAscent();
	}

	public void setSize(Dimension d)
	{
		setSize(d.width, d.height);
	}

	public synchronized void startString()
	{
		if (stopThread == true)
		{
			stopThread = false;
			notify();
		}
	}

	public synchronized void stopString()
	{
		if (stopThread == false)
			stopThread = true;
	}

	public void destroyString()
	{
		// Interrupting ends run whether the thread is waiting or sleeping.
		t.interrupt();
	}
}
