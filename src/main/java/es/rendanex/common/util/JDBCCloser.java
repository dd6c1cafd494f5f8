package es.rendanex.common.util;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * Objeto que gestiona el cierre de recursos JDBC en el orden necesario. <br>
 * Utilizado típicamente cuando tenemos finally anidados.
 */
public class JDBCCloser {
	private List<Connection> conns = new ArrayList<Connection>();

	private List<Statement> pss = new ArrayList<Statement>();

	private List<ResultSet> rss = new ArrayList<ResultSet>();

	public void add(Connection conn) {
		conns.add(conn);
	}

	public void add(Statement ps) {
		pss.add(ps);
	}

	public void add(ResultSet rs) {
		rss.add(rs);
	}

	/**
	 * Closes result sets, then statements, then connections, each in the order added. Close errors
	 * are ignored so that the rest still close. The lists are kept, so a second call closes
	 * everything again.
	 */
	public void closeAll() {
		for (ResultSet rs : rss) {
			try {
				rs.close();
			} catch (Exception x) {
			}
		}
		for (Statement ps : pss) {
			try {
				ps.close();
			} catch (Exception x) {
			}
		}
		for (Connection conn : conns) {
			try {
				conn.close();
			} catch (Exception x) {
			}
		}
	}
}
