/*
 * Declares generic data access for entities of type T with identifiers of type K; each search,
 * count and lookup takes a query object Q that carries paging, timeout and ordering settings.
 */
package es.rendanex.common.dao;

import es.rendanex.common.entity.AbstractQueryEntity;
import es.rendanex.common.entity.SearchResult;

import java.io.Serializable;

public interface EntityDAO<T extends Serializable, K extends Serializable, Q extends AbstractQueryEntity> {

	public T get(K id);

	public K insert(T entity);

	public void update(T entity);

	public void delete(K id);

	public SearchResult<T> search(Q qe);

	public T searchUnique(Q qe);

	public int count(Q qe);

	public SearchResult<K> searchId(Q qe);

}
