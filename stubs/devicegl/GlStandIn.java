// Stand-in for the device's GPU: OpenGL ES objects that draw nothing. Object-creating calls hand
// out increasing ids, shaders always compile and programs always link, framebuffers are complete,
// String queries give "" (never null) and every other call returns 0, false or null.
package devicegl;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;

public final class GlStandIn {

	/** What the GL10 stand-in gives for GL_VERSION. */
	public static final String GL10_VERSION = "OpenGL ES 2.0 stand-in";

	private GlStandIn() {
	}

	public static GL20 gl20() {
		final AtomicInteger nextId = new AtomicInteger(1);
		return proxy(GL20.class, new InvocationHandler() {
			@Override
			public Object invoke(Object proxy, Method method, Object[] args) {
				String name = method.getName();
				if (name.equals("glCreateShader") || name.equals("glCreateProgram")
						|| name.equals("glGenTexture") || name.equals("glGenBuffer")
						|| name.equals("glGenFramebuffer") || name.equals("glGenRenderbuffer")) {
					return nextId.getAndIncrement();
				}
				if (name.equals("glGenTextures") || name.equals("glGenBuffers")
						|| name.equals("glGenFramebuffers") || name.equals("glGenRenderbuffers")) {
					IntBuffer ids = (IntBuffer) args[1];
					for (int i = 0; i < (Integer) args[0]; i++) {
						ids.put(ids.position() + i, nextId.getAndIncrement());
					}
					return null;
				}
				// Only compile and link status queries read back 1; any other pname, such as
				// GL_INFO_LOG_LENGTH, reads back 0.
				if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
					int pname = (Integer) args[1];
					IntBuffer params = (IntBuffer) args[2];
					boolean ok = pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS;
					params.put(params.position(), ok ? 1 : 0);
					return null;
				}
				if (name.equals("glCheckFramebufferStatus")) {
					return GL20.GL_FRAMEBUFFER_COMPLETE;
				}
				return answer(proxy, method, args, "");
			}
		});
	}

	public static GL10 gl10() {
		return proxy(GL10.class, new InvocationHandler() {
			@Override
			public Object invoke(Object proxy, Method method, Object[] args) {
				if (method.getName().equals("glGetString")) {
					return (Integer) args[0] == GL10.GL_VERSION ? GL10_VERSION : "";
				}
				return answer(proxy, method, args, "");
			}
		});
	}

	private static <T> T proxy(Class<T> type, InvocationHandler handler) {
		return type.cast(Proxy.newProxyInstance(GlStandIn.class.getClassLoader(), new Class<?>[] { type },
				handler));
	}

	/** Object's own methods behave as usual; other calls give the default for their return type. */
	private static Object answer(Object proxy, Method method, Object[] args, String text) {
		if (method.getDeclaringClass() == Object.class) {
			switch (method.getName()) {
			case "equals":
				return proxy == args[0];
			case "hashCode":
				return System.identityHashCode(proxy);
			default:
				return "GlStandIn";
			}
		}
		Class<?> type = method.getReturnType();
		if (type == String.class) {
			return text;
		}
		if (!type.isPrimitive() || type == void.class) {
			return null;
		}
		if (type == boolean.class) {
			return false;
		}
		if (type == char.class) {
			return (char) 0;
		}
		if (type == byte.class) {
			return (byte) 0;
		}
		if (type == short.class) {
			return (short) 0;
		}
		if (type == int.class) {
			return 0;
		}
		if (type == long.class) {
			return 0L;
		}
		if (type == float.class) {
			return 0f;
		}
		return 0d;
	}
}
