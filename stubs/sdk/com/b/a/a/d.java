/*
 * Stand-in for the path-rule XML parser library the feed rules extend (com.b.a.a), written from
 * the app's callers: runs a list of rules over an XML stream with one context object, on the
 * JDK's namespace-aware SAX parser. A path names each element from the root, as
 * "[namespace-uri]name" where the element has a namespace; attributes are named the same way.
 */
package com.b.a.a;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class d<T> extends DefaultHandler {
    private final List<? extends b<T>> rules;
    private final ArrayList<String> paths = new ArrayList<String>();
    private final ArrayList<StringBuilder> texts = new ArrayList<StringBuilder>();
    private T context;

    public d(List<? extends b<T>> rules) {
        this.rules = rules;
    }

    /** Parses the stream, calling the rules with context. */
    public void a(InputStream stream, T context) throws Exception {
        this.context = context;
        paths.clear();
        texts.clear();
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(true);
        factory.newSAXParser().parse(stream, this);
    }

    private static String name(String uri, String localName) {
        return uri == null || uri.length() == 0 ? localName : "[" + uri + "]" + localName;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        String parent = paths.isEmpty() ? "" : paths.get(paths.size() - 1);
        String path = parent + "/" + name(uri, localName);
        paths.add(path);
        texts.add(new StringBuilder());
        for (b<T> rule : rules) {
            if (!rule.b().equals(path)) {
                continue;
            }
            if (rule.a() == c.TAG) {
                rule.a(true, context);
            } else if (rule.a() == c.ATTRIBUTE) {
                String[] names = rule.c();
                for (int i = 0; i < names.length; i++) {
                    rule.a(i, attribute(attributes, names[i]), context);
                }
            }
        }
    }

    private static String attribute(Attributes attributes, String name) {
        if (name.startsWith("[")) {
            int end = name.indexOf(']');
            return attributes.getValue(name.substring(1, end), name.substring(end + 1));
        }
        return attributes.getValue("", name);
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        if (!texts.isEmpty()) {
            texts.get(texts.size() - 1).append(ch, start, length);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        String path = paths.remove(paths.size() - 1);
        String text = texts.remove(texts.size() - 1).toString();
        for (b<T> rule : rules) {
            if (rule.b().equals(path)) {
                if (rule.a() == c.CHARACTER) {
                    rule.a(text, context);
                } else if (rule.a() == c.TAG) {
                    rule.a(false, context);
                }
            }
        }
    }
}
