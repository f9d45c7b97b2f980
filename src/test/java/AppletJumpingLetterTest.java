/*
 * Checks AppletJumpingLetter on screen by reading pixel colours from a Robot screen capture of the
 * applet. Each test builds a fresh applet through init, whose parameters come from a proxy stub,
 * and show then places it in the shared Frame and starts it. The await helper polls captures until
 * a predicate returns a value, and span and letter turn a capture into x positions. Red (0xff0000)
 * is used as the letter colour so the jumping letter's left edge can be told apart from the rest
 * of the line.
 */
import static org.junit.Assert.*;

import java.applet.AppletStub;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.IntPredicate;
import org.junit.After;
import org.junit.Test;

public class AppletJumpingLetterTest
{
	private final Map<String, String> params = new HashMap<>();
	private final Frame frame = new Frame();
	private AppletJumpingLetter applet;

	private void init(String... pairs)
	{
		params.clear();
		for (int i = 0; i < pairs.length; i += 2)
			params.put(pairs[i], pairs[i + 1]);
		applet = new AppletJumpingLetter();
		// Each call to the proxy returns the params value for its first argument, so getParameter
		// gives null for any name that was not passed.
		applet.setStub((AppletStub) Proxy.newProxyInstance(null, new Class<?>[] {AppletStub.class}, (p, m, a) -> params.get(a[0])));
		// The size 500 by 80 is what the pixel checks assume, such as the corner (499, 79) and the
		// centring arithmetic.
		applet.setSize(500, 80);
		applet.init();
	}

	private void show(String... pairs)
	{
		init(pairs);
		frame.removeAll();
		frame.add(applet);
		frame.pack();
		frame.setVisible(true);
		applet.start();
	}

	@After
	public void close()
	{
		frame.dispose();
	}

	// Captures the applet until seen gives a value, for 5 s at most.
	private <T> T await(Function<BufferedImage, T> seen) throws Exception
	{
		Robot robot = new Robot();
		// There are 500 tries spaced 10 ms apart, which gives the 5 s limit.
		for (int i = 0; i < 500; i++, Thread.sleep(10))
		{
			// The capture rectangle follows the applet's current screen location and size, so it
			// contains only the applet.
			T t = seen.apply(robot.createScreenCapture(new Rectangle(applet.getLocationOnScreen(), applet.getSize())));
			if (t != null)
				return t;
		}
		throw new AssertionError("not seen");
	}

	// The first and last x of the pixels of that colour; {width, -1} when none.
	private static int[] span(BufferedImage img, IntPredicate colour)
	{
		int[] s = {img.getWidth(), -1};
		for (int x = 0; x < img.getWidth(); x++)
			for (int y = 0; y < img.getHeight(); y++)
				if (colour.test(img.getRGB(x, y) & 0xffffff))
				{
					s[0] = Math.min(s[0], x);
					s[1] = x;
				}
		return s;
	}

	private static Integer letter(BufferedImage img)
	{
		int[] s = span(img, c -> c == 0xff0000);
		return s[1] < 0 ? null : s[0];
	}

	private int moved(int from) throws Exception
	{
		return await(img ->
		{
			Integer at = letter(img);
			// This returns null, and so keeps polling, until the letter is found at an x other
			// than from.
			return at == null || at == from ? null : at;
		});
	}

	@Test
	public void showsTheLineAsTheParametersSay() throws Exception
	{
		show("str", "Jump", "size", "40", "font", "Serif", "lcolor", "ff0000", "bkcolor", "ffff00", "scolor", "0000ff");
		// The capture is accepted only once both the red letter and some pure blue (scolor 0000ff)
		// pixels are drawn.
		BufferedImage img = await(i -> letter(i) != null && span(i, c -> c == 0xff)[1] >= 0 ? i : null);
		assertEquals(0xffff00, img.getRGB(0, 0) & 0xffffff);
		assertEquals(0xffff00, img.getRGB(499, 79) & 0xffffff);
		assertEquals(new Font("Serif", Font.PLAIN, 40), applet.getComponent(0).getFont());

		show();
		Font f = applet.getComponent(0).getFont();
		assertEquals(16, f.getSize());
		// The test waits until black text appears, because black is the colour used when no
		// parameters are given.
		await(i -> span(i, c -> c == 0)[1] >= 0 ? i : null);
		Thread.sleep(300);
		img = await(i -> i);
		int bk = img.getRGB(0, 0) & 0xffffff;
		assertEquals("all black", -1, span(img, c -> c != 0 && c != bk)[1]);
		// For example, a string 300 pixels wide should start at x = (500 - 300) / 2 = 100, give or
		// take 1.
		assertEquals("centred", (500 - applet.getFontMetrics(f).stringWidth("This is a default string with jumping letter!")) / 2, span(img, c -> c == 0)[0], 1);

		show("str", "", "bkcolor", "ffff00");
		await(i -> (i.getRGB(0, 0) & 0xffffff) == 0xffff00 ? i : null);
		Thread.sleep(500);
		assertEquals("no text", -1, await(i -> span(i, c -> c != 0xffff00))[1]);
	}

	@Test
	public void letterJumpsToTheNextAndWraps() throws Exception
	{
		show("str", "abc", "size", "40", "lcolor", "ff0000");
		// With three letters, three jumps return the letter to p[0], and exactly one of those
		// jumps moves left, when it wraps to the first letter.
		int[] p = {await(AppletJumpingLetterTest::letter), 0, 0, 0};
		for (int k = 1; k < 4; k++)
			p[k] = moved(p[k - 1]);
		assertEquals(p[0], p[3]);
		assertEquals("one wrap in three jumps", 1, (p[1] < p[0] ? 1 : 0) + (p[2] < p[1] ? 1 : 0) + (p[3] < p[2] ? 1 : 0));
	}

	@Test
	public void stopPausesAndStartResumes() throws Exception
	{
		show("str", "abcdefgh", "size", "40", "lcolor", "ff0000");
		applet.stop();
		// The pause lets any jump in progress finish before the position is read.
		Thread.sleep(500);
		int at = await(AppletJumpingLetterTest::letter);
		Thread.sleep(1000);
		assertEquals(at, (int) await(AppletJumpingLetterTest::letter));
		applet.start();
		moved(at);
	}

	@Test
	public void nonNumericSizeOrColourThrows()
	{
		// Each numeric parameter set to "x" must make init throw, so these values are parsed in
		// init.
		for (String name : new String[] {"size", "lcolor", "bkcolor", "scolor"})
			assertThrows(name, NumberFormatException.class, () -> init(name, "x"));
	}
}
