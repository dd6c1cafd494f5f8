/*
 * Tests the shared ApplicationContextProvider and the ways of building PropertiesServices. Every
 * constructor path must reach the same injected message source. The getMessage overloads are
 * tested for a given locale, a null locale and the JVM default, and for keys that are missing with
 * or without a default text. The provider is a process-wide singleton, so a test that loads or
 * unloads a context changes it for the tests that follow.
 */
package es.rendanex.common.properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import es.rendanex.common.exception.ApplicationException;
import es.rendanex.common.spring.ApplicationContextProvider;

import java.util.Locale;

import javax.annotation.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.context.ApplicationContextException;
import org.springframework.context.support.DefaultMessageSourceResolvable;
import org.springframework.context.support.ReloadableResourceBundleMessageSource;
import org.springframework.context.support.StaticApplicationContext;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.servlet.DispatcherServlet;

@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("/contexto-test.xml")
public class PropertiesServicesTest {

	@Resource
	private WebApplicationContext contexto;

	@Resource
	private ReloadableResourceBundleMessageSource reloadableResourceBundleMessageSource;

	@Test
	public void proveedorDeContexto() {
		ApplicationContextProvider proveedor = ApplicationContextProvider.getInstance();
		StaticApplicationContext otro = new StaticApplicationContext();
		otro.registerSingleton("bean", Object.class);
		otro.refresh();
		// The provider now answers from this separate context.
		proveedor.loadApplicationContext(otro);
		assertTrue(proveedor.isLoaded());
		assertTrue(proveedor.containsBean("bean"));
		assertFalse(proveedor.containsBean("otro"));
		assertSame(otro.getBean("bean"), proveedor.getBean("bean"));
		// Unloading closes the loaded context. After that, getBean and containsBean throw
		// ApplicationException until a context is loaded again.
		proveedor.unloadApplicationContext();
		assertFalse(otro.isActive());
		for (Runnable llamada : new Runnable[] { () -> proveedor.getBean("bean"), () -> proveedor.containsBean("bean") }) {
			try {
				llamada.run();
				fail();
			} catch (ApplicationException e) {
				assertEquals("application context is not loaded", e.getMessage());
			}
		}
		try {
			// The casts pick the overload under test. A null argument is rejected with
			// ApplicationContextException.
			new PropertiesServices((ApplicationContextProvider) null);
			fail();
		} catch (ApplicationContextException e) {
			assertEquals("El contexto no puede ser nulo", e.getMessage());
		}
		try {
			new PropertiesServices((ReloadableResourceBundleMessageSource) null);
			fail();
		} catch (ApplicationContextException e) {
			assertEquals("ReloadableResourceBundleMessageSource no puede ser nulo", e.getMessage());
		}
	}

	@Test
	public void construidoDesdeRequestServletContextProveedorYFuente() {
		// After loading null, the provider-based constructor below still reaches the test
		// context's message source.
		ApplicationContextProvider.getInstance().loadApplicationContext(null);
		MockHttpServletRequest request = new MockHttpServletRequest(contexto.getServletContext());
		// Stores the web context under the DispatcherServlet attribute, so the request-based
		// constructor can find it.
		request.setAttribute(DispatcherServlet.WEB_APPLICATION_CONTEXT_ATTRIBUTE, contexto);
		PropertiesServices[] servicios = { new PropertiesServices(request),
				new PropertiesServices(ApplicationContextProvider.getInstance()),
				new PropertiesServices(contexto.getServletContext()),
				new PropertiesServices(reloadableResourceBundleMessageSource) };
		for (PropertiesServices ps : servicios) {
			assertSame(reloadableResourceBundleMessageSource, ps.getReloadableResourceBundleMessageSource());
		}
		// The provider is reset once more, and the servlet-context constructor must still find the
		// same message source.
		ApplicationContextProvider.getInstance().loadApplicationContext(null);
		assertSame(reloadableResourceBundleMessageSource,
				new PropertiesServices(contexto.getServletContext()).getReloadableResourceBundleMessageSource());
	}

	@Test
	public void todasLasFormasDeGetMessage() {
		PropertiesServices ps = new PropertiesServices(reloadableResourceBundleMessageSource);
		Object[] args = { "Ana" };
		Locale es = new Locale("es");
		Locale anterior = Locale.getDefault();
		// Setting the default locale to English makes a null or omitted locale give "Hello". The
		// finally block restores the default for other tests.
		Locale.setDefault(Locale.ENGLISH);
		try {
			assertEquals("Hola Ana", ps.getMessage("saludo", args, es));
			assertEquals("Hello Ana", ps.getMessage("saludo", args, (Locale) null));
			assertEquals("Hello Ana", ps.getMessage("saludo", args));
			assertEquals("Hola Ana", ps.getMessage("saludo", args, "defecto", es));
			assertEquals("Hello Ana", ps.getMessage("saludo", args, "defecto", null));
			assertEquals("Hello Ana", ps.getMessage("saludo", args, "defecto"));
			assertEquals("Hola Ana", ps.getMessage(new DefaultMessageSourceResolvable(new String[] { "saludo" }, args), es));
			assertEquals("Hello Ana", ps.getMessage(new DefaultMessageSourceResolvable(new String[] { "saludo" }, args), null));

			// A missing key with no default text yields an empty string instead of an exception.
			// With a default text, that text is returned.
			assertEquals("", ps.getMessage("falta", args));
			assertEquals("", ps.getMessage("falta", args, es));
			assertEquals("", ps.getMessage(new DefaultMessageSourceResolvable("falta"), es));
			assertEquals("defecto", ps.getMessage("falta", args, "defecto", es));
			assertEquals("defecto", ps.getMessage("falta", args, "defecto"));
		} finally {
			Locale.setDefault(anterior);
		}
	}
}
