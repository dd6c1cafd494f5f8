/*
 * Checks that ApplicationException keeps its optional code and its cause. Each assertion helper
 * must return quietly when its condition holds and must throw with the given message and no code
 * when it fails.
 */
package es.rendanex.common.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ApplicationExceptionTest {

	/**
	 * Passes only if the call throws ApplicationException with message "mensaje" and a null code.
	 * The early return means the AssertionError is reached only when nothing was thrown.
	 */
	private static void falla(Runnable llamada) {
		try {
			llamada.run();
		} catch (ApplicationException e) {
			assertEquals("mensaje", e.getMessage());
			assertNull(e.getCodigo());
			return;
		}
		throw new AssertionError("se esperaba ApplicationException");
	}

	@Test
	public void codigosYAserciones() {
		Throwable causa = new IllegalStateException();
		ApplicationException e = new ApplicationException(404, "no encontrado", causa);
		assertEquals(Integer.valueOf(404), e.getCodigo());
		assertSame(causa, e.getCause());
		assertNull(new ApplicationException("sin codigo").getCodigo());

		ApplicationException.assertTrue(true, "mensaje");
		ApplicationException.assertFalse(false, "mensaje");
		ApplicationException.assertNull(null, "mensaje");
		// An empty string is not null, so this passes.
		ApplicationException.assertNotNull("", "mensaje");
		falla(() -> ApplicationException.assertTrue(false, "mensaje"));
		falla(() -> ApplicationException.assertFalse(true, "mensaje"));
		falla(() -> ApplicationException.assertNull("", "mensaje"));
		falla(() -> ApplicationException.assertNotNull(null, "mensaje"));
	}
}
