/*
 * Gathers integer resource identifiers into static final fields that other code reads by name. The
 * hex-style fields get fixed literals. The descriptive fields copy their values from the generated
 * R.layout class. All of them are set inside one static initializer, which runs when the class is
 * first initialized. The class has no methods and no field reads another, so callers only read
 * values and the assignment order carries no meaning.
 */
package app.resources;

import app.R;

/**
 * Declared final, so it cannot be subclassed. It holds only static members, so an instance, which
 * the implicit public constructor still allows, would carry no state.
 */
public final class ResourceIds {
  /**
   * These are blank finals: each is declared without an initializer and set in the static block
   * below, so each must be assigned there exactly once or the class fails to compile. They are not
   * initialized with a constant expression at the declaration, so they are not compile-time
   * constants. Readers fetch them after class initialization, and they cannot be used as switch
   * case labels.
   */
  public static final int resourceId004c;
  /**
   * Hex-named fields are declared beside ones from another range, for example 004c next to 009b.
   * This pairing exists only in declaration order and links the two values in no way.
   */
  public static final int resourceId009b;
  public static final int resourceId004d;
  public static final int resourceId009c;
  public static final int resourceId004f;
  public static final int resourceId009d;
  public static final int resourceId0050;
  public static final int resourceId009e;
  public static final int resourceId0051;
  public static final int resourceId009f;
  public static final int resourceId0053;
  public static final int resourceId00a0;
  public static final int resourceId0054;
  public static final int resourceId00a1;
  public static final int resourceId0055;
  public static final int resourceId00bd;
  public static final int resourceId0056;
  public static final int resourceId00be;
  public static final int resourceId0057;
  public static final int resourceId00bf;
  public static final int resourceId0058;
  public static final int resourceId00c0;
  public static final int resourceId0059;
  public static final int resourceId00c1;
  public static final int resourceId005a;
  public static final int resourceId00c2;
  public static final int resourceId005b;
  public static final int resourceId00c3;
  public static final int resourceId0061;
  public static final int resourceId00c4;
  public static final int resourceId0062;
  public static final int resourceId00c5;
  public static final int resourceId0063;
  public static final int resourceId00c6;
  public static final int resourceId0064;
  public static final int resourceId00c7;
  public static final int resourceId0065;
  public static final int resourceId00c8;
  public static final int resourceId0066;
  public static final int resourceId00c9;
  public static final int resourceId0067;
  public static final int resourceId00ca;
  public static final int resourceId0068;
  public static final int resourceId00cb;
  public static final int resourceId0069;
  public static final int resourceId00cc;
  public static final int resourceId007d;
  public static final int resourceId00cd;
  public static final int resourceId007e;
  public static final int resourceId00ce;
  public static final int resourceId007f;
  public static final int resourceId00cf;
  /**
   * From here the declarations interleave three ranges instead of two, and the suffixes are still
   * not in sorted order. Position has no effect on a value, which comes only from its assignment
   * in the static block.
   */
  public static final int resourceId001c;
  public static final int resourceId0080;
  public static final int resourceId00d0;
  public static final int resourceId001d;
  public static final int resourceId0081;
  public static final int resourceId00d1;
  public static final int resourceId001e;
  public static final int resourceId0082;
  public static final int resourceId00d2;
  public static final int resourceId001f;
  public static final int resourceId0083;
  public static final int resourceId00d3;
  public static final int resourceId0020;
  public static final int resourceId0084;
  public static final int resourceId00d4;
  public static final int resourceId0035;
  public static final int resourceId0085;
  public static final int resourceId00d5;
  public static final int resourceId0037;
  public static final int resourceId0086;
  public static final int resourceId00d6;
  public static final int resourceId0038;
  public static final int resourceId0087;
  public static final int resourceId00d8;
  public static final int resourceId0039;
  public static final int resourceId0088;
  public static final int resourceId00dd;
  public static final int resourceId003a;
  public static final int resourceId0089;
  public static final int resourceId00e1;
  public static final int resourceId003b;
  public static final int resourceId008a;
  public static final int resourceId00e6;
  public static final int resourceId003c;
  public static final int resourceId008b;
  public static final int resourceId003d;
  public static final int resourceId008c;
  public static final int resourceId003e;
  public static final int resourceId008d;
  public static final int resourceId003f;
  public static final int resourceId008e;
  public static final int resourceId0040;
  public static final int resourceId008f;
  public static final int resourceId0041;
  public static final int resourceId0090;
  public static final int resourceId0042;
  public static final int resourceId0091;
  public static final int resourceId0043;
  public static final int resourceId0092;
  public static final int resourceId0044;
  public static final int resourceId0093;
  public static final int resourceId0045;
  public static final int resourceId0094;
  public static final int resourceId0046;
  public static final int resourceId0095;
  public static final int resourceId0048;
  public static final int resourceId0097;
  public static final int resourceId0049;
  public static final int resourceId0098;
  public static final int resourceId004a;
  public static final int resourceId0099;
  public static final int resourceId004b;
  public static final int resourceId009a;
  // The named fields below come from aapt's app.R.
  public static final int fragmentPacks;
  /**
   * Each descriptive field is the camel-case form of an R.layout entry name, some with a
   * resourceId prefix. For example, resourceIdPackTypeGridItem pairs with pack_type_grid_item, and
   * fragmentPacks with fragment_packs. Renaming or removing that layout resource breaks
   * compilation of the static block.
   */
  public static final int resourceIdPackTypeExpandedItem;
  public static final int resourceIdPackTypeExpandedProgressItem;
  public static final int resourceIdPackTypeGridItem;
  public static final int resourceIdPackTypeListItem;
  public static final int resourceIdPackTypesGridFragment;
  public static final int resourceIdPackTypesHeader;
  public static final int resourceIdPackTypesListFragment;
  /**
   * This field and typeListItem carry no resourceId prefix, but each still pairs with the layout
   * entry made of the same words, here subheader_layout.
   */
  public static final int subheaderLayout;
  public static final int typeListItem;
  static {
    // The block runs once, when the class is initialized on first use of any field, and it
    // finishes before any field value is visible to callers. Each literal's low four hex digits
    // repeat the field's name suffix: resourceId004c gets 0x7f0d004c. Every literal in the block
    // shares the upper half 0x7f0d.
    resourceId004c = 0x7f0d004c;
    resourceId009b = 0x7f0d009b;
    resourceId004d = 0x7f0d004d;
    resourceId009c = 0x7f0d009c;
    resourceId004f = 0x7f0d004f;
    resourceId009d = 0x7f0d009d;
    resourceId0050 = 0x7f0d0050;
    resourceId009e = 0x7f0d009e;
    resourceId0051 = 0x7f0d0051;
    resourceId009f = 0x7f0d009f;
    resourceId0053 = 0x7f0d0053;
    resourceId00a0 = 0x7f0d00a0;
    resourceId0054 = 0x7f0d0054;
    resourceId00a1 = 0x7f0d00a1;
    resourceId0055 = 0x7f0d0055;
    resourceId00bd = 0x7f0d00bd;
    resourceId0056 = 0x7f0d0056;
    resourceId00be = 0x7f0d00be;
    resourceId0057 = 0x7f0d0057;
    resourceId00bf = 0x7f0d00bf;
    resourceId0058 = 0x7f0d0058;
    resourceId00c0 = 0x7f0d00c0;
    resourceId0059 = 0x7f0d0059;
    resourceId00c1 = 0x7f0d00c1;
    resourceId005a = 0x7f0d005a;
    resourceId00c2 = 0x7f0d00c2;
    resourceId005b = 0x7f0d005b;
    resourceId00c3 = 0x7f0d00c3;
    resourceId0061 = 0x7f0d0061;
    resourceId00c4 = 0x7f0d00c4;
    resourceId0062 = 0x7f0d0062;
    resourceId00c5 = 0x7f0d00c5;
    resourceId0063 = 0x7f0d0063;
    resourceId00c6 = 0x7f0d00c6;
    resourceId0064 = 0x7f0d0064;
    resourceId00c7 = 0x7f0d00c7;
    resourceId0065 = 0x7f0d0065;
    resourceId00c8 = 0x7f0d00c8;
    resourceId0066 = 0x7f0d0066;
    resourceId00c9 = 0x7f0d00c9;
    resourceId0067 = 0x7f0d0067;
    resourceId00ca = 0x7f0d00ca;
    resourceId0068 = 0x7f0d0068;
    resourceId00cb = 0x7f0d00cb;
    resourceId0069 = 0x7f0d0069;
    resourceId00cc = 0x7f0d00cc;
    resourceId007d = 0x7f0d007d;
    resourceId00cd = 0x7f0d00cd;
    resourceId007e = 0x7f0d007e;
    resourceId00ce = 0x7f0d00ce;
    resourceId007f = 0x7f0d007f;
    resourceId00cf = 0x7f0d00cf;
    // 0x7f0d001c is the smallest literal in the block, and 0x7f0d00e6, assigned further down, is
    // the largest. Every other literal falls between these two.
    resourceId001c = 0x7f0d001c;
    resourceId0080 = 0x7f0d0080;
    resourceId00d0 = 0x7f0d00d0;
    resourceId001d = 0x7f0d001d;
    resourceId0081 = 0x7f0d0081;
    resourceId00d1 = 0x7f0d00d1;
    resourceId001e = 0x7f0d001e;
    resourceId0082 = 0x7f0d0082;
    resourceId00d2 = 0x7f0d00d2;
    resourceId001f = 0x7f0d001f;
    resourceId0083 = 0x7f0d0083;
    resourceId00d3 = 0x7f0d00d3;
    resourceId0020 = 0x7f0d0020;
    resourceId0084 = 0x7f0d0084;
    resourceId00d4 = 0x7f0d00d4;
    resourceId0035 = 0x7f0d0035;
    resourceId0085 = 0x7f0d0085;
    resourceId00d5 = 0x7f0d00d5;
    resourceId0037 = 0x7f0d0037;
    resourceId0086 = 0x7f0d0086;
    resourceId00d6 = 0x7f0d00d6;
    resourceId0038 = 0x7f0d0038;
    resourceId0087 = 0x7f0d0087;
    resourceId00d8 = 0x7f0d00d8;
    resourceId0039 = 0x7f0d0039;
    resourceId0088 = 0x7f0d0088;
    resourceId00dd = 0x7f0d00dd;
    resourceId003a = 0x7f0d003a;
    resourceId0089 = 0x7f0d0089;
    resourceId00e1 = 0x7f0d00e1;
    resourceId003b = 0x7f0d003b;
    resourceId008a = 0x7f0d008a;
    resourceId00e6 = 0x7f0d00e6;
    resourceId003c = 0x7f0d003c;
    resourceId008b = 0x7f0d008b;
    resourceId003d = 0x7f0d003d;
    resourceId008c = 0x7f0d008c;
    resourceId003e = 0x7f0d003e;
    resourceId008d = 0x7f0d008d;
    resourceId003f = 0x7f0d003f;
    resourceId008e = 0x7f0d008e;
    resourceId0040 = 0x7f0d0040;
    resourceId008f = 0x7f0d008f;
    resourceId0041 = 0x7f0d0041;
    resourceId0090 = 0x7f0d0090;
    resourceId0042 = 0x7f0d0042;
    resourceId0091 = 0x7f0d0091;
    resourceId0043 = 0x7f0d0043;
    resourceId0092 = 0x7f0d0092;
    resourceId0044 = 0x7f0d0044;
    resourceId0093 = 0x7f0d0093;
    resourceId0045 = 0x7f0d0045;
    resourceId0094 = 0x7f0d0094;
    resourceId0046 = 0x7f0d0046;
    resourceId0095 = 0x7f0d0095;
    resourceId0048 = 0x7f0d0048;
    resourceId0097 = 0x7f0d0097;
    resourceId0049 = 0x7f0d0049;
    resourceId0098 = 0x7f0d0098;
    resourceId004a = 0x7f0d004a;
    resourceId0099 = 0x7f0d0099;
    resourceId004b = 0x7f0d004b;
    resourceId009a = 0x7f0d009a;
    // From here the values come from R.layout rather than literals, so they follow whatever the
    // generated class supplies. They need no edit here when layout identifiers change; only a
    // renamed or removed layout requires changing these lines.
    fragmentPacks = R.layout.fragment_packs;
    resourceIdPackTypeExpandedItem = R.layout.pack_type_expanded_item;
    resourceIdPackTypeExpandedProgressItem = R.layout.pack_type_expanded_progress_item;
    resourceIdPackTypeGridItem = R.layout.pack_type_grid_item;
    resourceIdPackTypeListItem = R.layout.pack_type_list_item;
    resourceIdPackTypesGridFragment = R.layout.pack_types_grid_fragment;
    resourceIdPackTypesHeader = R.layout.pack_types_header;
    resourceIdPackTypesListFragment = R.layout.pack_types_list_fragment;
    subheaderLayout = R.layout.subheader_layout;
    // Any new field declared above must get its single assignment in this block. Otherwise
    // compilation fails, because a static final field would remain unassigned.
    typeListItem = R.layout.type_list_item;
  }
}
