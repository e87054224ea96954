/*
 * Stores the character data of a matched element in one named FeedEntry field, with leading
 * whitespace stripped.
 */
package com.mivorio.dev545020.app505709;

final class TextFieldHandler extends com.b.a.a.a {

  final String fieldName;

  TextFieldHandler( com.b.a.a.c type, String path, String attributes[], String fieldName)
  {
    super(type, path, attributes);
    this.fieldName = fieldName;
  }

  @Override
  public final void a( String value, Object context)
  {
    ((FeedEntry)context).setField(fieldName, value.replaceAll("^\\s+", ""));
  }

}
