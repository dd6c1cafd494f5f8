/*
 * Checks that JDBCCloser closes every registered JDBC resource and keeps going when one close
 * throws. Each resource is wrapped by anotado in a dynamic proxy that records its name in cerrados
 * on close and then forwards the call to the real object. A proxy with no real object throws
 * SQLException on close. The test registers connections, a statement and result sets, then checks
 * the recorded close order and that the real H2 objects ended closed.
 */
package es.rendanex.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class JDBCCloserTest {

	/**
	 * Close calls in order, shared by every proxy of this instance; JUnit 4 builds a new instance
	 * per test method, so the list starts empty.
	 */
	private final List<String> cerrados = new ArrayList<String>();

	/** Anota cada close y lo delega; sin objeto real, el close falla. */
	@SuppressWarnings("unchecked")
	private <T> T anotado(Class<T> tipo, final Object real, final String nombre) {
		return (T) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { tipo }, (proxy, metodo, args) -> {
			if (metodo.getName().equals("close")) {
				// The name is recorded before the failure, so a failing close still shows up in
				// the order.
				cerrados.add(nombre);
				if (real == null) {
					throw new SQLException("fallo al cerrar " + nombre);
				}
			}
			try {
				// Method.invoke wraps what the real object throws in InvocationTargetException;
				// unwrapping it lets the caller see the original SQLException.
				return metodo.invoke(real, args);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
		});
	}

	@Test
	public void cierraResultadosSentenciasYConexionesIgnorandoErrores() throws Exception {
		Connection conexion = DriverManager.getConnection("jdbc:h2:mem:closer");
		Statement sentencia = conexion.createStatement();
		ResultSet resultado = sentencia.executeQuery("select 1");
		JDBCCloser closer = new JDBCCloser();
		closer.add(anotado(Connection.class, null, "conexion rota"));
		closer.add(anotado(Connection.class, conexion, "conexion"));
		closer.add(anotado(Statement.class, sentencia, "sentencia"));
		closer.add(anotado(ResultSet.class, null, "resultado roto"));
		closer.add(anotado(ResultSet.class, resultado, "resultado"));
		closer.closeAll();
		// Added as conexion rota, conexion, sentencia, resultado roto, resultado; closing goes
		// result sets, then statements, then connections, keeping the order of adding within each
		// kind, and a failing close doesn't stop the ones after it.
		assertEquals(Arrays.asList("resultado roto", "resultado", "sentencia", "conexion rota", "conexion"), cerrados);
		assertTrue(resultado.isClosed() && sentencia.isClosed() && conexion.isClosed());
	}
}
