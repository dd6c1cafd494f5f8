package es.rendanex.common.util;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Typed views of raw collections: each element is checked and the same collection is returned.
 */
public class CollectionUtil {

	/**
	 * @throws ClassCastException if a non-null element is not of the given class
	 */
	@SuppressWarnings("unchecked")
	public static <T> List<T> checkTypeList(List<?> list, Class<T> clazz) {
		checkType(list, clazz);
		return (List<T>) list;
	}

	/**
	 * @throws ClassCastException if a non-null element is not of the given class
	 */
	@SuppressWarnings("unchecked")
	public static <T> Collection<T> checkTypeCollection(Collection<?> col, Class<T> clazz) {
		checkType(col, clazz);
		return (Collection<T>) col;
	}

	/**
	 * @throws ClassCastException if a non-null key or value is not of its class
	 */
	@SuppressWarnings("unchecked")
	public static <K, V> Map<K, V> checkTypeMap(Map<?, ?> map, Class<K> keyClass, Class<V> valueClass) {
		if (map != null) {
			checkType(map.keySet(), keyClass);
			checkType(map.values(), valueClass);
		}
		return (Map<K, V>) map;
	}

	private static void checkType(Collection<?> col, Class<?> clazz) {
		if (col != null) {
			for (Object obj : col) {
				if (obj != null && !clazz.isInstance(obj)) {
					throw new ClassCastException(obj.getClass().getName() + " no es " + clazz.getName());
				}
			}
		}
	}

}
