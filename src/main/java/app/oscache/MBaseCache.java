/*
 * Process-wide singleton that caches code-table rows per key, loading each key on first request
 * through the Spring cacheService bean.
 */
package app.oscache;

import app.base.SourceTemplate;
import app.creditapp.bo.CacheService;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/** 码表缓存：每个码表键首次使用时经cacheService读取并保留 */
public class MBaseCache {

	private static final MBaseCache cache = new MBaseCache();

	private Map beanCache = new Hashtable();

	public static MBaseCache getCache() {
		return cache;
	}

	/** 码表键key的各行（CacheBase列表），没有此码表时返回null；type为1：码表行 */
	public synchronized Object getBeanCache(String key, int type) {
		// The type argument is not consulted. The instance lock ensures each key is loaded once;
		// empty results are not stored, so an unknown key queries the database on every call.
		if (!beanCache.containsKey(key)) {
			CacheService cacheService = (CacheService) SourceTemplate.getSpringContextInstance().getBean("cacheService");
			List list = cacheService.findByKey(key);
			if (list.isEmpty()) {
				return null;
			}
			beanCache.put(key, list);
		}
		return beanCache.get(key);
	}
}
