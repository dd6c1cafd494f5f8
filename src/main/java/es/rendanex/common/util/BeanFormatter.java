/*
 * Turns any object into indented, multi-line text by recursion through toString(int, Object),
 * which tags each non-null object with a numeric id by identity and then dispatches on its type.
 * Maps, collections and arrays list their entries one level deeper, and plain beans are read field
 * by field through reflection into a sorted map that is printed like any map. The recursion shares
 * per-thread state: an id list, a stack of the objects now being printed, used to spot cycles, and
 * a counter that doFormat uses to clear both lists only when the outermost call ends.
 */
package es.rendanex.common.util;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Permite formatear los atributos de un Bean.
 */
public class BeanFormatter extends Format {
	// --------------------------------------------------------- Class Elements

	private static final Logger logger = LoggerFactory
			.getLogger(BeanFormatter.class);

	// -------------------------------------------------------------- Constants

	/** Id del serializable */
	private static final long serialVersionUID = 1L;

	/** Clases elementales */
	@SuppressWarnings("unchecked")
	private static final Set<Class> PRIMITIVE_CLASSES = new HashSet<Class>();

	static {
		// Objects of these wrapper and primitive types are printed with their own toString,
		// without reflection.
		PRIMITIVE_CLASSES.add(Boolean.class);
		PRIMITIVE_CLASSES.add(Byte.class);
		PRIMITIVE_CLASSES.add(Character.class);
		PRIMITIVE_CLASSES.add(Short.class);
		PRIMITIVE_CLASSES.add(Integer.class);
		PRIMITIVE_CLASSES.add(Long.class);
		PRIMITIVE_CLASSES.add(Float.class);
		PRIMITIVE_CLASSES.add(Double.class);
		// las clases primitivas
		PRIMITIVE_CLASSES.add(boolean.class);
		PRIMITIVE_CLASSES.add(byte.class);
		PRIMITIVE_CLASSES.add(char.class);
		PRIMITIVE_CLASSES.add(short.class);
		PRIMITIVE_CLASSES.add(int.class);
		PRIMITIVE_CLASSES.add(long.class);
		PRIMITIVE_CLASSES.add(float.class);
		PRIMITIVE_CLASSES.add(double.class);
	}

	/** Max number of records showed */
	public static final int MAX_RESULTS = 10;

	/** Objetos ya formateados; su posicion es el id mostrado */
	private static ThreadLocal<List<Object>> idListTL = new ThreadLocal<List<Object>>();

	/** Pila de objetos en curso, para detectar referencias ciclicas */
	private static ThreadLocal<LinkedList<Object>> objListTL = new ThreadLocal<LinkedList<Object>>();

	/**
	 * initialValue gives each thread its own Counter starting at zero, so get never returns null.
	 */
	private static ThreadLocal<Counter> counterTL = new ThreadLocal<Counter>() {
		@Override
		public synchronized Counter initialValue() {
			return new Counter();
		}
	};
	/** Valor por defecto como prefijo. */
	public static final String DEFAULT_PREFIX = "....";
	/** Line separator */
	public static final String LINE_SEPARATOR = System
			.getProperty("line.separator");
	/** Method cache */
	private static final Map<String, Method> methodCache = new ConcurrentHashMap<String, Method>();

	// -------------------------------------------------------------- Classes

	public static class Counter {
		/**
		 * Number of doFormat calls in progress on this thread; a nested call raises it, so the
		 * outer call's lists survive until it returns to zero.
		 */
		private int count = 0;

		/**
		 * Incrementa
		 */
		public Counter inc() {
			++count;
			return this;
		}

		public int count() {
			return count;
		}

		/**
		 * Decrementa
		 */
		public Counter dec() {
			--count;
			return this;
		}

		public boolean isZero() {
			return count == 0;
		}
	};

	// ----------------------------------------------------- Instance Elements

	/**
	 * Formats the attributes of the bean as text.
	 */
	public StringBuffer format(Object obj, StringBuffer toAppendTo,
			FieldPosition pos) {
		// If doFormat throws, the error is logged and toAppendTo is returned as passed in; the
		// text is added in a single append, so nothing partial reaches the buffer.
		StringBuffer result = toAppendTo;
		try {
			result = doFormat(obj, toAppendTo);
		} catch (Exception x) {
			logger.error("Fallo formateo de objeto!", x);
		}
		return result;
	}

	// ------------------------------------------------------ Protected Methods

	/**
	 * @see #format(Object, StringBuffer, FieldPosition)
	 */
	public StringBuffer doFormat(Object obj, StringBuffer toAppendTo) {
		// With a null buffer or a null object nothing is appended and toAppendTo is returned
		// unchanged.
		if (toAppendTo != null && obj != null) {
			// Marks the outermost call so that resetIdObjList clears the per-thread lists only
			// after the whole tree is printed, or after it fails.
			getCounter().inc();
			try {
				toAppendTo.append(toString(obj));
			} finally {
				getCounter().dec();
				resetIdObjList();
			}
		}
		return toAppendTo;
	}

	/**
	 * Created lazily per thread; resetIdObjList sets it back to null, so the next top-level format
	 * starts numbering at 0 again.
	 */
	protected List<Object> getIdList() {
		List<Object> list = idListTL.get();
		if (list == null) {
			list = new ArrayList<Object>(100);
			idListTL.set(list);
		}
		return list;
	}

	protected Counter getCounter() {
		return counterTL.get();
	}

	protected LinkedList<Object> getObjList() {
		LinkedList<Object> list = objListTL.get();
		if (list == null) {
			list = new LinkedList<Object>();
			objListTL.set(list);
		}
		return list;
	}

	/**
	 * Clears only when the counter is zero, so a nested doFormat on the same thread does not drop
	 * the ids and stack of the outer one.
	 */
	protected void resetIdObjList() {
		if (getCounter().isZero()) {
			idListTL.set(null);
			objListTL.set(null);
		}
	}

	/**
	 * @throws UnsupportedOperationException
	 */
	public Object parseObject(String source, ParsePosition status) {
		// Parsing text back into a bean is not supported.
		throw new UnsupportedOperationException(
				"BeanFormatter.parseObject(String, ParsePosition");
	}

	protected String toString(Object obj) {
		return toString(0, obj);
	}

	/**
	 * @param depth
	 *            Depth&gt;=0. Used to write the subelement at the right tab
	 *            deep.
	 * @param obj
	 */
	protected String toString(int depth, Object obj) {
		StringBuilder result = new StringBuilder(50);
		List<Object> idList = getIdList();
		int idListSize = idList.size();
		int id = -1;
		boolean cycle = false;
		if (obj != null) {
			// Ids go by identity (==), not equals: a list holding the same bean twice prints <0>
			// for the list and <1> at both places for the bean; the TreeMap built for a bean
			// passes through here too and takes the next id.
			for (int i = 0; i < idListSize; ++i) {
				if (idList.get(i) == obj) {
					id = i;
					break;
				}
			}
			if (id == -1) {
				idList.add(obj);
				id = idList.size() - 1;
			}
		}
		// null gets no id prefix.
		if (obj != null) {
			result.append("<").append(id).append("> ");
		}
		LinkedList<Object> objList = getObjList();
		// objList holds the chain of objects from the root down to this call, so finding obj here
		// means it contains itself through some path.
		for (Iterator<Object> i = objList.iterator(); i.hasNext();) {
			if (i.next() == obj) {
				cycle = true;
				break;
			}
		}
		// Pushed before any child is formatted; at the end the list goes back to its size before
		// the push, also dropping what nested calls that threw left behind. Every branch below
		// must fall through to that end.
		int objListSize = objList.size();
		objList.addLast(obj);
		if (cycle) {
			// The id prefix already written is dropped and only a back reference is printed, e.g.
			// a child whose parent field points to the root gives cyclicRefTo<0>.
			result.delete(0, result.length());
			result.append("cyclicRefTo<").append(id).append(">");
		} else if (obj == null) {
			result.append("null");
		} else if (isHibernateProxy(obj,
				"org.hibernate.collection.PersistentCollection",
				"org.hibernate.collection.PersistentSet",
				"org.hibernate.collection.PersistentList")) {
			// Only uninitialised Hibernate collections and proxies end here, printed as a fixed
			// tag without reading their contents.
			result.append("<hibernate.PersistentCollection>");
		} else if (isHibernateProxy(obj, "org.hibernate.proxy.HibernateProxy")) {
			result.append("<hibernate.HibernateProxy>");
		} else if (obj instanceof Map<?, ?>) {
			// Maps and collections go to the depth-aware overloads at the same depth; their
			// entries come out one level deeper.
			result.append(toString(depth, CollectionUtil.checkTypeMap(
					(Map<Object, Object>) obj, Object.class, Object.class)));
		} else if (obj instanceof Collection) {
			result.append(toString(depth, CollectionUtil.checkTypeCollection(
					(Collection<Object>) obj, Object.class)));
		} else if (obj instanceof String) {
			result.append("\"" + obj + "\"");
		} else if (obj instanceof Enum) {
			result.append(toString(depth, (Enum<?>) obj));
		} else if (obj instanceof Date) {
			result.append(toString(depth, (Date) obj));
		} else if (obj instanceof Calendar) {
			result.append(toString(depth, (Calendar) obj));
		} else if (obj instanceof byte[]) {
			// Byte and char arrays show only their length, e.g. "<byte[3]>" in quotes.
			result.append("\"<byte[" + ((byte[]) obj).length + "]>\"");
		} else if (obj instanceof char[]) {
			result.append("\"<char[" + ((char[]) obj).length + "]>\"");
		} else if (obj.getClass().isArray()) {
			// Other primitive arrays are boxed element by element into an Object[].
			Object[] array = obj instanceof Object[] ? (Object[]) obj : new Object[Array.getLength(obj)];
			// Copies only when a new array was made; an Object[] is used as is, while int[]{1, 2}
			// becomes Object[]{1, 2} of Integer.
			for (int i = 0; array != obj && i < array.length; ++i) {
				array[i] = Array.get(obj, i);
			}
			result.append(toString(depth, array));
		} else if (PRIMITIVE_CLASSES.contains(obj.getClass())) {
			result.append(obj);
		}
		else if (obj.getClass().getPackage() != null
				&& obj.getClass().getPackage().getName().startsWith("java.")) {
			// Other java.* classes, e.g. BigDecimal, print with their own toString; getPackage can
			// be null, hence the check first.
			result.append(obj.toString());
		} else if (obj != null) {
			try {
				Map<String, Object> map = new TreeMap<String, Object>();
				// Only fields declared in the object's own class are read, not inherited ones;
				// static fields are skipped, and the TreeMap sorts the names alphabetically.
				java.lang.reflect.Field fields[] = obj.getClass().getDeclaredFields();
				for (int i = 0; i < fields.length; ++i) {
					java.lang.reflect.Field f = fields[i];
					if ((f.getModifiers() & Modifier.STATIC) == 0) {
						boolean accesible = f.isAccessible();
						f.setAccessible(true);
						Object value = f.get(obj);
						map.put(f.getName(), value);
						f.setAccessible(accesible);
					}
				}
				result.append(toString(depth, (Object) map));
			} catch (Exception e) {
				logger.error("Fallo formateo de atributo!", e);
				// On failure the error text follows the id prefix already written.
				result.append("(ERROR: ").append(e).append(") ");
			}
		}
		// Pops back to the size before the push, also removing entries left by nested calls that
		// threw.
		while (objList.size() > objListSize) {
			objList.removeLast();
		}
		return result.toString();
	}

	/**
	 * @return true si el objeto es de alguna de las clases o interfaces
	 *         indicadas y Hibernate no lo ha inicializado
	 */
	private boolean isHibernateProxy(Object obj, String... interfaceName) {
		// Matches the class's own name or its directly implemented interfaces (not a superclass's)
		// against the names, then calls Hibernate.isInitialized by reflection and reports true
		// only for uninitialised objects; if that lookup or call fails, result keeps its value
		// from the name match.
		boolean result = false;
		if (obj != null) {
			Class<? extends Object> clazz = obj.getClass();
			for (int j = 0; j < interfaceName.length; ++j) {
				if (clazz.getName().equals(interfaceName[j])) {
					result = true;
					break;
				}
			}
			if (!result) {
				Class<?>[] interf = obj.getClass().getInterfaces();
				outer: for (int i = 0; i < interf.length; ++i) {

					for (int j = 0; j < interfaceName.length; ++j) {
						if (interf[i].getName().equals(interfaceName[j])) {
							result = true;
							break outer;
						}
					}
				}
			}
		}
		if (result) {
			try {
				Method method = getMethod(
						"org.hibernate.Hibernate",
						"isInitialized",
						Object.class);
				Boolean b = (Boolean) method.invoke(null, obj);
				result = !b;
			} catch (Exception x) {
				// porque no es proxy de Hibernate o porque no podemos saberlo
			}
		}
		return result;
	}

	private Method getMethod(String className, String methodName,
			Class<?>... types) {
		// The key is class and method name only, ignoring parameter types; a failed lookup is not
		// cached, so it is tried again on the next call.
		String key = className + "." + methodName;
		Method method = methodCache.get(key);
		if (method == null) {
			try {
				Class<?> hib = Class.forName(className);
				method = hib.getMethod(methodName, types);
				methodCache.put(key, method);
			} catch (Exception x) {
				// porque no existe o no tiene el método
			}
		}
		return method;
	}

	/**
	 * Writes each entry as "key: value"; a value spanning lines starts on a new line indented one
	 * level deeper, and entries are separated by a line break plus this depth's prefix. A null map
	 * yields null.
	 */
	protected String toString(int depth, Map<Object, Object> map) {
		String result = null;
		if (map != null) {
			StringBuilder buffer = new StringBuilder(50 * map.size());
			String prefix = getPrefix(depth);
			for (Iterator<Map.Entry<Object, Object>> i = map.entrySet().iterator(); i
					.hasNext();) {
				Map.Entry<Object, Object> entry = i.next();
				Object key = entry.getKey();
				Object value = entry.getValue();
				buffer.append(key);
				buffer.append(": ");

				int valueDepth = depth + 1;
				String valueStr = toString(valueDepth, value);
				if (valueStr.indexOf(LINE_SEPARATOR) != -1) {
					buffer.append(LINE_SEPARATOR);
					buffer.append(getPrefix(valueDepth));
				}
				buffer.append(valueStr);
				if (i.hasNext()) {
					buffer.append(LINE_SEPARATOR).append(prefix);
				}
			}
			result = buffer.toString();
		}
		return result;
	}

	protected String toString(int depth, Collection<Object> col) {
		String result = null;
		try {
			if (col != null) {
				// Writes " size: N" and "values: {", then at most MAX_RESULTS entries as "[i of
				// N-1]: value"; an empty collection gives only the header and braces, and any
				// exception while iterating becomes "ERROR: message".
				StringBuilder buffer = new StringBuilder(30 + 100
						* Math.min(col.size(), MAX_RESULTS));
				String prefix = getPrefix(depth);
				int size = col.size();
				buffer.append(" size: ");
				buffer.append(size);
				buffer.append(LINE_SEPARATOR).append(prefix);
				buffer.append("values: {");
				buffer.append(LINE_SEPARATOR);
				buffer.append(prefix);
				Iterator<Object> i = col.iterator();
				for (int index = 0; i.hasNext() && index < MAX_RESULTS; ++index) {
					Object value = i.next();
					buffer.append("[");
					buffer.append(index);
					buffer.append(" of ");
					buffer.append(size - 1);
					buffer.append("]: ");

					int valueDepth = depth + 1;
					String valueStr = toString(valueDepth, value);
					if (valueStr.indexOf(LINE_SEPARATOR) != -1) {
						buffer.append(LINE_SEPARATOR);
						buffer.append(getPrefix(valueDepth));
					}
					buffer.append(valueStr);
					buffer.append(LINE_SEPARATOR).append(prefix);
					// After the tenth entry a marker follows, e.g. 12 items give "OMITTED: 2";
					// with exactly ten items it reads "OMITTED: 0".
					if (index == MAX_RESULTS - 1) {
						buffer.append("<MAX_RESULTS (").append(MAX_RESULTS)
								.append(") DISPLAYED. OMITTED: ")
								.append(col.size() - MAX_RESULTS).append(">");
					}
				}
				buffer.append("}");
				result = buffer.toString();
			}
		}
		catch (Exception x) {
			result = "ERROR: " + x.getMessage();
		}
		return result;
	}

	protected String toString(int depth, Object[] array) {
		String result = null;
		try {
			if (array != null) {
				// Same layout as collections, headed "Array length: " instead of " size: ".
				StringBuilder buffer = new StringBuilder(30 + 100
						* Math.min(array.length, MAX_RESULTS));
				String prefix = getPrefix(depth);
				int length = array.length;
				buffer.append("Array length: ");
				buffer.append(length);
				buffer.append(LINE_SEPARATOR).append(prefix);
				buffer.append("values: {");
				buffer.append(LINE_SEPARATOR);
				buffer.append(prefix);
				for (int index = 0; index < array.length
						&& index < MAX_RESULTS; ++index) {
					Object value = array[index];
					buffer.append("[");
					buffer.append(index);
					buffer.append(" of ");
					buffer.append(length - 1);
					buffer.append("]: ");

					int valueDepth = depth + 1;
					String valueStr = toString(valueDepth, value);
					if (valueStr.indexOf(LINE_SEPARATOR) != -1) {
						buffer.append(LINE_SEPARATOR);
						buffer.append(getPrefix(valueDepth));
					}
					buffer.append(valueStr);
					buffer.append(LINE_SEPARATOR).append(prefix);
					if (index == MAX_RESULTS - 1) {
						buffer.append("<MAX_RESULTS (").append(MAX_RESULTS)
								.append(") DISPLAYED. OMITTED: ")
								.append(array.length - MAX_RESULTS)
								.append(">");
					}
				}
				buffer.append("}");
				result = buffer.toString();
			}
		}
		catch (Exception x) {
			result = "ERROR: " + x.getMessage();
		}
		return result;
	}

	protected String toString(int depth, Enum<?> value) {
		// Enums print by name(), not by toString.
		return value.name();
	}

	protected String toString(int depth, Calendar cal) {
		// Calendars print through their Date, with the same pattern choice.
		return toString(depth, cal.getTime());
	}

	protected String toString(int depth, Date date) {
		// The pattern includes the time only when DateUtil.hasHour reports one.
		return DateUtil.format(date,
				DateUtil.hasHour(date) ? "dd/MM/yyyy HH:mm:ss" : "dd/MM/yyyy");
	}

	protected String getPrefix(int depth) {
		// Depth times DEFAULT_PREFIX, e.g. depth 2 gives eight dots; depth 0 gives an empty
		// prefix.
		StringBuilder buffer = new StringBuilder(DEFAULT_PREFIX.length()
				* depth);
		for (int i = 0; i < depth; ++i) {
			buffer.append(DEFAULT_PREFIX);
		}
		return buffer.toString();
	}

}
