/*
 * Lazily builds one Spring application context from applicationContext.xml on the classpath; later
 * calls return that same instance, so every caller shares its beans.
 */
package app.base;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/** Spring应用上下文，首次使用时由classpath下的applicationContext.xml创建 */
public class SourceTemplate {

	private static ApplicationContext context;

	public static synchronized ApplicationContext getSpringContextInstance() {
		if (context == null) {
			context = new ClassPathXmlApplicationContext("applicationContext.xml");
		}
		return context;
	}
}
