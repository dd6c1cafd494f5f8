package es.rendanex.common.spring;

import es.rendanex.common.exception.ApplicationException;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * Loads and unloads Spring's application context and provides access to
 * contained beans.
 */
public class ApplicationContextProvider {

	/**
	 * Created eagerly, so every caller of getInstance shares this one instance and the context it
	 * holds.
	 */
	private final static ApplicationContextProvider instance = new ApplicationContextProvider();

	private ApplicationContext context;

	/**
	 * Private constructor as this is singleton.
	 */
	private ApplicationContextProvider() {
	}

	/**
	 * @return instance of singleton.
	 */
	public static ApplicationContextProvider getInstance() {
		return instance;
	}

	/**
	 * @return <code>true</code> if application context is loaded.
	 */
	public boolean isLoaded() {
		return context != null;
	}

	/**
	 * Loads application context.
	 */
	public void loadApplicationContext(ApplicationContext context) {
		// Replaces any earlier context without closing it; call unloadApplicationContext first if
		// the old one must be closed.
		this.context = context;
	}

	/**
	 * Unloads application context, closing it if it is configurable.
	 */
	public void unloadApplicationContext() {
		// A null or non-configurable context is just dropped, so calling this when nothing is
		// loaded does nothing.
		if (context instanceof ConfigurableApplicationContext) {
			((ConfigurableApplicationContext) context).close();
		}
		context = null;
	}

	/**
	 * @param name
	 * @return The instance of specified bean.
	 * @throws es.rendanex.common.exception.ApplicationException
	 */
	public Object getBean(String name) {
		// Fails with ApplicationException rather than a NullPointerException before loading or
		// after unloading.
		if (context == null) {
			throw new ApplicationException("application context is not loaded");
		}
		return context.getBean(name);
	}

	/**
	 * @param name
	 * @return <code>true</code> if specified bean exists.
	 * @throws es.rendanex.common.exception.ApplicationException
	 */
	public boolean containsBean(String name) {
		if (context == null) {
			throw new ApplicationException("application context is not loaded");
		}
		return context.containsBean(name);
	}

}
