/*
 * Runs MainClass.main with System.err captured in a buffer, autoflushed so nothing is left
 * unwritten. The test fails if any stack-trace frame was printed there. System.err is restored in
 * finally, so a thrown error does not leave later output going into the buffer.
 */
package com.valnovex.oldbiblelite;

import static org.junit.Assert.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/** Needs the database that db/mariadb.sh starts and loads. */
public class MainClassTest {

	@Test
	public void loadsBookOneWithoutAnError() {
		PrintStream err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setErr(new PrintStream(printed, true));
		try {
			MainClass.main(new String[0]);
		} finally {
			System.setErr(err);
		}
		// MainClass prints a stack trace on any failure; the driver's own deprecation notice is no error.
		assertFalse(printed.toString(), printed.toString().contains("\tat "));
	}
}
