// Stand-in for the i18n library, written from this library's calls.
package com.e1c.g5.i18n;

import java.lang.reflect.Proxy;
import java.text.MessageFormat;

/**
 * Builds a message list whose every method returns its default string with {0}, {1}, ... filled
 * from the arguments.
 */
public final class LocalizableFactory
{
    private LocalizableFactory()
    {
    }

    public static <T> T create(Class<T> messagesType)
    {
        // The message lists are package-private, so the proxy is defined with their own loader.
        return messagesType.cast(Proxy.newProxyInstance(messagesType.getClassLoader(), new Class<?>[] {messagesType},
            (proxy, method, args) -> MessageFormat.format(method.getAnnotation(DefaultString.class).value(), args)));
    }
}
