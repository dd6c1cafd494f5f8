package es.rendanex.common.properties;

import es.rendanex.common.spring.ApplicationContextProvider;

import java.util.Locale;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextException;
import org.springframework.context.MessageSourceResolvable;
import org.springframework.context.NoSuchMessageException;
import org.springframework.context.support.ReloadableResourceBundleMessageSource;
import org.springframework.web.context.support.WebApplicationContextUtils;
import org.springframework.web.servlet.support.RequestContextUtils;

/**
 * Provides locale messages services through the
 * "reloadableResourceBundleMessageSource" bean.
 * 
 * 
 * {@link org.springframework.context.support.ReloadableResourceBundleMessageSource
 * }.
 * 
 * 
 * ApplicationContextException: siempre se propaga cualquier
 * ApplicationContextException
 * 
 * 
 * La clase utiliza la api de Spring para Mensajes
 * {@link org.springframework.context.MessageSource}, para obtener los valores
 * de los mensajes, y la clase
 * {@link org.springframework.context.support.ReloadableResourceBundleMessageSource
 * }, de la api de Spring para Mensajes, para recargar los cambios en los
 * mensajes implantados durante la ejecucion.
 */
public class PropertiesServices {

	private static Logger logger = Logger.getLogger(PropertiesServices.class);

	/**
	 * Every constructor either sets this or throws, and all getMessage methods dereference it. The
	 * public setter can still replace it or set it to null afterwards.
	 */
	private ReloadableResourceBundleMessageSource reloadableResourceBundleMessageSource;
	
	/**
	 * Constructor.
	 * 
	 * @param request
	 */
	public PropertiesServices(HttpServletRequest request) {
		// Only the first caller loads the shared provider; later instances reuse whatever context
		// was loaded first, whichever request supplied it.
		if (!ApplicationContextProvider.getInstance().isLoaded()) {
			ApplicationContext context = RequestContextUtils
					.getWebApplicationContext(request);
			ApplicationContextProvider.getInstance()
					.loadApplicationContext(context);
		}
		instance(ApplicationContextProvider.getInstance());
	}

	/**
	 * Constructor.
	 * 
	 * @param applicationContextProvider
	 */
	public PropertiesServices(ApplicationContextProvider applicationContextProvider) {
		// Rejected up front, because instance() would otherwise fail when it asks this provider
		// for the bean.
		if (applicationContextProvider == null) {
			throw new ApplicationContextException("El contexto no puede ser nulo");
		}
		instance(applicationContextProvider);
	}

	/**
	 * Constructor.
	 * 
	 * @param servletContext
	 */
	public PropertiesServices(ServletContext servletContext) {
		// WebApplicationContextUtils looks up the root web context stored in the servlet context;
		// as with the request constructor, it is loaded only if the provider is still empty.
		if (!ApplicationContextProvider.getInstance().isLoaded()) {
			ApplicationContext context = WebApplicationContextUtils
					.getWebApplicationContext(servletContext);
			ApplicationContextProvider.getInstance()
					.loadApplicationContext(context);
		}
		instance(ApplicationContextProvider.getInstance());
	}
	
	/**
	 * Constructor.
	 * 
	 * @param reloadableResourceBundleMessageSource
	 */
	public PropertiesServices(
			ReloadableResourceBundleMessageSource reloadableResourceBundleMessageSource) {
		if (reloadableResourceBundleMessageSource == null) {
			throw new ApplicationContextException("ReloadableResourceBundleMessageSource no puede ser nulo");
		}
		this.reloadableResourceBundleMessageSource = reloadableResourceBundleMessageSource;
	}

	/**
	 * Instance.
	 * 
	 * @param applicationContextProvider
	 */
	@SuppressWarnings("static-access")
	private void instance(
			ApplicationContextProvider applicationContextProvider) {
		// The bean must be registered under exactly this name; a bean of another type fails the
		// cast.
		setReloadableResourceBundleMessageSource((ReloadableResourceBundleMessageSource) applicationContextProvider
				.getBean("reloadableResourceBundleMessageSource"));
		// A null result from the provider is turned into an ApplicationContextException, so
		// construction never leaves the source unset.
		if (reloadableResourceBundleMessageSource == null) {
			throw new ApplicationContextException(
					"Ficheros de propiedades no han sido cargados correctamente");
		}
	}

	// Methods.

	/**
	 * Try to resolve the message. If the message can't be found, an empty
	 * string is returned. If locale is <code>null</code>, the default locale
	 * is used.
	 * 
	 * @param resolvable
	 *            the MessageSourceResolvable
	 * @param locale
	 *            the Locale in which to do the lookup
	 * @return the resolved message
	 * @see org.springframework.validation.ObjectError#getDefaultMessage
	 * @see org.springframework.validation.FieldError#getDefaultMessage
	 * @see org.springframework.context.MessageSourceResolvable#getDefaultMessage()
	 */
	public final String getMessage(MessageSourceResolvable resolvable, Locale locale) {
		// Returned when the lookup throws, so callers receive "" rather than an exception for a
		// missing message.
		String result = "";
		try {
			// Activa la locale por defecto de la aplicacion.
			if (locale == null) {
				// Falls back to the JVM default locale, not the request locale.
				locale = Locale.getDefault();
			}
			// Spring tries the resolvable's codes in order, then its default message, and throws
			// only when none of them resolves.
			result = reloadableResourceBundleMessageSource.getMessage(
					resolvable, locale);
		} catch (NoSuchMessageException e) {

			// Se recoge los errores y los muestra.
			logger.error("getMessage - Error: " + e.getMessage());
			// The trace goes to standard error in addition to the log entry above.
			e.printStackTrace();
			result = "";
		}
		return result;
	}

	/**
	 * Get message with the default locale. If the message can't be found, an
	 * empty string is returned.
	 * 
	 * @param code string
	 * @param args object
	 * @return message
	 */
	public String getMessage(String code, Object[] args) {
		String result = "";
		try {
			// Activa la locale por defecto de la aplicacion.
			Locale locale = Locale.getDefault();
			result = reloadableResourceBundleMessageSource.getMessage(code, args, locale);
		} catch (NoSuchMessageException e) {
			// Se recoge los errores y los muestra.
			logger.error("getMessage - Error: " + e.getMessage());
			e.printStackTrace();
			result = "";
		}
		return result;
	}
	
	/**
	 * Try to resolve the message. If the message can't be found, an empty
	 * string is returned. If locale is <code>null</code>, the default locale
	 * is used.
	 * 
	 * @param code
	 *            the code to lookup up, such as 'calculator.noRateSet'
	 * @param args
	 *            Object array containing arguments that will be filled in for
	 *            params within the message (params look like "{0}", "{1,date}",
	 *            "{2,time}" within a message), or <code>null</code> if none.
	 * @param locale
	 *            the Locale in which to do the lookup
	 * @return the resolved message
	 */
	public String getMessage(String code, Object[] args, Locale locale) {
		String result = "";
		try {
			// Activa la locale por defecto de la aplicacion.
			if (locale == null) {
				locale = Locale.getDefault();
			}
			result = reloadableResourceBundleMessageSource.getMessage(code, args, locale);
		} catch (NoSuchMessageException e) {
			// Se recoge los errores y los muestra.
			logger.error("getMessage - Error: " + e.getMessage());
			e.printStackTrace();
			result = "";
		}
		return result;
	}

	/**
	 * Try to resolve the message, returning the default message if the lookup
	 * fails. If locale is <code>null</code>, the default locale is used.
	 * 
	 * @param code
	 *            the code to lookup up, such as 'calculator.noRateSet'
	 * @param args
	 *            Object array containing arguments that will be filled in for
	 *            params within the message (params look like "{0}", "{1,date}",
	 *            "{2,time}" within a message), or <code>null</code> if none.
	 * @param defaultMessage
	 *            String to return if the lookup fails
	 * @param locale
	 *            the Locale in which to do the lookup
	 * @return the resolved message
	 */
	public final String getMessage(String code, Object[] args,
			String defaultMessage, Locale locale) {
		String result = "";
		try {
			// Activa la locale por defecto de la aplicacion.
			if (locale == null) {
				locale = Locale.getDefault();
			}
			// With a default message supplied, Spring returns that default (formatted with args)
			// instead of throwing, so this catch is rarely reached.
			result = reloadableResourceBundleMessageSource.getMessage(code,
					args, defaultMessage, locale);
		} catch (NoSuchMessageException e) {

			// Se recoge los errores y los muestra.
			logger.error("getMessage - Error: " + e.getMessage());
			e.printStackTrace();
			result = "";
		}
		return result;
	}
	
	/**
	 * Try to resolve the message with the default locale, returning the
	 * default message if the lookup fails.
	 * 
	 * @param code
	 *            the code to lookup up, such as 'calculator.noRateSet'
	 * @param args
	 *            Object array containing arguments that will be filled in for
	 *            params within the message (params look like "{0}", "{1,date}",
	 *            "{2,time}" within a message), or <code>null</code> if none.
	 * @param defaultMessage
	 *            String to return if the lookup fails
	 * @return the resolved message
	 */
	public final String getMessage(String code, Object[] args,
			String defaultMessage) {
		String result = "";
		try {
			// Activa la locale por defecto de la aplicacion.
			Locale locale = Locale.getDefault();
			// Same default-message behaviour as above, but always with the JVM default locale.
			result = reloadableResourceBundleMessageSource.getMessage(code,
					args, defaultMessage, locale);
		} catch (NoSuchMessageException e) {

			// Se recoge los errores y los muestra.
			logger.error("getMessage - Error: " + e.getMessage());
			e.printStackTrace();
			result = "";
		}
		return result;
	}
	
	// Get / set.
	
	/**
	 * @return the reloadableResourceBundleMessageSource
	 */
	public ReloadableResourceBundleMessageSource getReloadableResourceBundleMessageSource() {
		return reloadableResourceBundleMessageSource;
	}

	/**
	 * @param reloadableResourceBundleMessageSource the reloadableResourceBundleMessageSource to set
	 */
	public void setReloadableResourceBundleMessageSource(
			ReloadableResourceBundleMessageSource reloadableResourceBundleMessageSource) {
		this.reloadableResourceBundleMessageSource = reloadableResourceBundleMessageSource;
	}

}
