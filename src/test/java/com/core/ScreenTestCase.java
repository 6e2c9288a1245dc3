package com.core;

import com.core.struts.ActionContext;
import com.core.struts.ScreenCache;
import com.opensymphony.xwork2.util.ValueStack;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.stream.Stream;

import org.apache.struts2.ServletActionContext;
import org.apache.struts2.StrutsTestCase;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

/**
 * Runs actions through struts.xml with config.path on a fresh copy of the shipped config; the calls
 * of one test share one session.
 */
public abstract class ScreenTestCase extends StrutsTestCase {

	protected File config;

	private MockHttpSession session;

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		Path source = Paths.get("src/main/webapp/WEB-INF/config");
		Path target = Files.createTempDirectory("config");
		try (Stream<Path> paths = Files.walk(source)) {
			Iterator<Path> it = paths.iterator();
			while (it.hasNext()) {
				Path path = it.next();
				Path copy = target.resolve(source.relativize(path).toString());
				if (Files.isDirectory(path)) {
					Files.createDirectories(copy);
				} else {
					Files.copy(path, copy);
				}
			}
		}
		config = target.toFile();
		System.setProperty("config.path", config.getPath());
		new ScreenCache().reloadFormXmlInCache();
		new ScreenCache().reloadTableXmlInCache();
		ActionContext.getActionContext().getApplicationMap().clear();
		session = new MockHttpSession(servletContext);
	}

	/** Calls uri with name/value pairs as request parameters and returns what the handler wrote. */
	protected String call(String uri, String... params) throws Exception {
		// as the filter does, each request starts with no action context
		com.opensymphony.xwork2.ActionContext.setContext(null);
		request = new MockHttpServletRequest(servletContext);
		request.setSession(session);
		response = new MockHttpServletResponse();
		for (int i = 0; i < params.length; i += 2) {
			request.setParameter(params[i], params[i + 1]);
		}
		String reply = executeAction(uri).trim();
		assertEquals(uri + " failed", 200, response.getStatus());
		return reply;
	}

	/** A handler's reply that is an error text: neither empty nor "0000". */
	protected void assertErrorText(String reply) {
		assertFalse(reply, reply.equals("") || reply.equals("0000"));
	}

	/** A value of the last action, as its page reads it. */
	protected Object value(String expression) {
		return ((ValueStack) request.getAttribute(ServletActionContext.STRUTS_VALUESTACK_KEY)).findValue(expression);
	}

	protected Object sessionBean(Class type) {
		return session.getAttribute(type.getName());
	}

	protected String file(String name) throws Exception {
		return new String(Files.readAllBytes(new File(config, name).toPath()), "UTF-8");
	}
}
