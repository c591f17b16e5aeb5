package com.alrelor.SePTopSexyII;

import static org.junit.Assert.*;

import android.widget.Button;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	@Test
	public void opens() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		assertTrue(main.btn1 instanceof Button);
	}
}
