/*
 * Unchecked exception that can carry an optional integer code along with the usual message and
 * cause; its static assert helpers throw it when a check fails.
 */
package es.rendanex.common.exception;

public class ApplicationException extends RuntimeException {
	private static final long serialVersionUID = 1L;
	/**
	 * Stays null when a constructor without the code argument is used.
	 */
	private Integer codigo;

	public ApplicationException() {
		super();
	}

	public ApplicationException(String msg) {
		super(msg);
	}

	public ApplicationException(String msg, Throwable t) {
		super(msg, t);
	}

	public ApplicationException(Throwable t) {
		super(t);
	}

	public ApplicationException(Integer codigo) {
		super();
		this.codigo = codigo;
	}

	public ApplicationException(Integer codigo, String msg) {
		super(msg);
		this.codigo = codigo;
	}

	public ApplicationException(Integer codigo, String msg, Throwable t) {
		super(msg, t);
		this.codigo = codigo;
	}

	public ApplicationException(Integer codigo, Throwable t) {
		super(t);
		this.codigo = codigo;
	}

	public Integer getCodigo() {
		return codigo;
	}

	/**
	 * Each assert helper throws with the message and a null code when its check fails, and
	 * otherwise returns normally.
	 */
	public static void assertTrue(boolean isTrue, String msg) {
		if (!isTrue) {
			throw new ApplicationException(msg);
		}
	}

	public static void assertFalse(boolean isFalse, String msg) {
		if (isFalse) {
			throw new ApplicationException(msg);
		}
	}

	public static void assertNull(Object obj, String msg) {
		if (obj != null) {
			throw new ApplicationException(msg);
		}
	}

	public static void assertNotNull(Object obj, String msg) {
		if (obj == null) {
			throw new ApplicationException(msg);
		}
	}

}
