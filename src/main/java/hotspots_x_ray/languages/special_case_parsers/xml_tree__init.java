/*
 * Sets up the Clojure namespace hotspots-x-ray.languages.special-case-parsers.xml-tree when this
 * class is initialised. The static block first fills every constant field through __init0 and then
 * __init1. It then pushes the namespace and class loader as thread bindings, runs load, and pops
 * the bindings again. load switches into the namespace and attaches its doc map, then runs a
 * loading function and, outside clojure.core, a transaction. Last, it gives each Var of the
 * namespace its metadata and its root value in a fixed order. Of the Vars bound here, parse is the
 * only one whose final metadata lacks :private, so it is the public entry point to this XML
 * reader.
 */
package hotspots_x_ray.languages.special_case_parsers;

import clojure.lang.AFn;
import clojure.lang.AReference;
import clojure.lang.IFn;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.LockingTransaction;
import clojure.lang.Namespace;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;

/**
 * All state lives in public static fields that the static initializer writes once. The shown code
 * never creates an instance, and every member is static.
 */
public class xml_tree__init {
   /**
    * Works in three guarded phases, each in its own try block. Any Throwable from a phase reaches
    * the caller unchanged through rethrow, with no wrapper exception, so a failure in an early
    * phase stops all later ones.
    */
   public static void load() {
      try {
         ((IFn)const__0.getRawRoot()).invoke(const__1);
         // Namespace.find fetches the namespace that in-ns has just selected or created. resetMeta
         // then swaps its metadata for the plain doc map in const__3, so the namespace carries the
         // same doc string as the symbol in const__1.
         AReference namespace = Namespace.find((Symbol)const__1);
         namespace.resetMeta((IPersistentMap)const__3);
      } catch (Throwable e) {
         // rethrow never returns normally; the return after it only satisfies Java's flow
         // analysis. The second phase is therefore never reached after a failure here.
         rethrow(e);
         return;
      }

      // The second phase runs a no-argument function object and then, under a condition, a
      // transaction. It must follow the first phase because both run while this namespace is the
      // current one.
      try {
         ((IFn)(new xml_tree$loading__6814__auto____19060())).invoke();
         // Symbol equality compares namespace and name but not metadata, so the doc metadata on
         // const__1 plays no part in this test. For this namespace the names differ, so the
         // transaction always runs here.
         if(!((Symbol)const__1).equals(const__4)) {
            // runInTransaction executes the function inside a Clojure STM transaction, so any ref
            // updates it makes commit atomically, and the function may run more than once if the
            // transaction retries.
            LockingTransaction.runInTransaction(new xml_tree$fn__19062());
         }
      } catch (Throwable e) {
         rethrow(e);
      }

      // The third phase gives each Var its metadata with setMeta before bindRoot installs its
      // value. That way :private, :arglists and :doc are already in place when the value becomes
      // reachable through the Var.
      try {
         // currentVar is reused for every Var below; it only shortens the repeated setMeta and
         // bindRoot pair and holds no state across steps.
         Var currentVar = const__5;
         currentVar.setMeta((IPersistentMap)const__14);
         // The arglist in const__14 takes a single argument hinted as InputStream, and the hint on
         // the vector marks the result as a byte array. This is the raw-byte stage that decode
         // later turns into a String.
         currentVar.bindRoot(new xml_tree$read_bytes());
         currentVar = const__15;
         currentVar.setMeta((IPersistentMap)const__18);
         // The doc in const__18 says this Var yields the encoding named in the XML declaration,
         // read as ASCII, and falls back to UTF-8 when none is named. It takes the byte array bs.
         currentVar.bindRoot(new xml_tree$declared_encoding());
         currentVar = const__19;
         currentVar.setMeta((IPersistentMap)const__22);
         // The arglist takes the byte array bs and a prefix. Only bs carries a type hint, so
         // prefix is passed untyped.
         currentVar.bindRoot(new xml_tree$starts_with_bytes_QMARK_());
         currentVar = const__23;
         currentVar.setMeta((IPersistentMap)const__26);
         // Takes only the byte array bs, hinted as bytes. The name and the doc of decode tie it to
         // the byte-order-mark check.
         currentVar.bindRoot(new xml_tree$utf_16_bom_QMARK_());
         currentVar = const__27;
         currentVar.setMeta((IPersistentMap)const__30);
         // The doc in const__30 gives a byte order mark precedence over the declared encoding. So
         // input that starts with a UTF-16 mark but declares UTF-8 is, per that contract, decoded
         // as UTF-16. The result is hinted as String.
         currentVar.bindRoot(new xml_tree$decode());
         currentVar = const__31;
         currentVar.setMeta((IPersistentMap)const__34);
         // Takes one untyped source argument and is hinted to return a String. parse's doc allows
         // source to be either a Reader or an InputStream.
         currentVar.bindRoot(new xml_tree$source__GT_string());
         currentVar = const__35;
         currentVar.setMeta((IPersistentMap)const__38);
         // Takes the string s, an index i and a String prefix, with s and prefix both hinted as
         // String.
         currentVar.bindRoot(new xml_tree$starts_at_QMARK_());
         currentVar = const__39;
         currentVar.setMeta((IPersistentMap)const__42);
         // Receives the input string and an index together with the message. parse's doc and the
         // namespace doc say that malformed input throws.
         currentVar.bindRoot(new xml_tree$fail());
         currentVar = const__43;
         currentVar.setMeta((IPersistentMap)const__46);
         // Per its doc, for "a\r\nb" at i=1 the result is 3 (past the CRLF). For "a\rb" at i=1 it
         // is 2 (past the lone CR). At i=0, on the letter a, it is nil.
         currentVar.bindRoot(new xml_tree$line_break_end());
         currentVar = const__47;
         currentVar.setMeta((IPersistentMap)const__50);
         // Worked case for the dedupe in its doc: in "a\r\nb" the CR at 1 and the LF at 2 both end
         // at 3. The two equal starts collapse into one, leaving starts 0 and 3.
         currentVar.bindRoot(new xml_tree$line_starts());
         currentVar = const__51;
         currentVar.setMeta((IPersistentMap)const__54);
         // Takes the starts vector and an index. For starts [0 3 7] and i=5, the last start not
         // greater than 5 is 3, at position 1, so the result is 1.
         currentVar.bindRoot(new xml_tree$line_index());
         currentVar = const__55;
         currentVar.setMeta((IPersistentMap)const__58);
         // Takes the same starts and i arguments as line-index. Its doc says only the line number
         // of the result is relied on, so only that number needs to match what Xerces reports.
         currentVar.bindRoot(new xml_tree$location());
         currentVar = const__59;
         currentVar.setMeta((IPersistentMap)const__62);
         // Per its doc, for s="<!--x-->y", i=0 and terminator "-->", the terminator begins at 5
         // and the result is 8, the index of y. The what argument names the construct being
         // searched for.
         currentVar.bindRoot(new xml_tree$index_after());
         currentVar = const__63;
         currentVar.setMeta((IPersistentMap)const__66);
         // Takes a single argument c. It is the only Var here whose arglist has no type hints.
         currentVar.bindRoot(new xml_tree$name_char_QMARK_());
         currentVar = const__67;
         currentVar.setMeta((IPersistentMap)const__70);
         // Returns a pair rather than a bare name, so the caller learns where scanning stops. Per
         // its doc, "<ab c>" at i=1 gives the name ab and index 3.
         currentVar.bindRoot(new xml_tree$read_name());
         currentVar = const__71;
         currentVar.setMeta((IPersistentMap)const__74);
         // Takes the string and an index, hinted the same way as the other index-based helpers.
         currentVar.bindRoot(new xml_tree$skip_whitespace());
         currentVar = const__75;
         currentVar.setMeta((IPersistentMap)const__78);
         // Works on an already extracted text hinted as String, not on the document with an index.
         // So it applies to slices that the readers have cut out.
         currentVar.bindRoot(new xml_tree$normalize_newlines());
         currentVar = const__79;
         currentVar.setMeta((IPersistentMap)const__81);
         // Unlike every other Var here, predefined-entities is bound directly to the constant map
         // const__82 rather than to a function object. Its metadata therefore has :private and a
         // source position but no arglists.
         currentVar.bindRoot(const__82);
         currentVar = const__83;
         currentVar.setMeta((IPersistentMap)const__86);
         // Takes the string, an index and a String body. The reference Var, whose result is a
         // replacement string, is the one that calls into this.
         currentVar.bindRoot(new xml_tree$char_reference());
         currentVar = const__87;
         currentVar.setMeta((IPersistentMap)const__90);
         // The entities argument is the map threaded through expand-references, attribute-value,
         // read-attribute(s) and read-text. The prolog doc names entities as the third element of
         // its result.
         currentVar.bindRoot(new xml_tree$reference());
         currentVar = const__91;
         currentVar.setMeta((IPersistentMap)const__94);
         // Takes the text and the entities map. attribute-value's doc says reference expansion
         // comes after line-end and tab normalisation.
         currentVar.bindRoot(new xml_tree$expand_references());
         currentVar = const__95;
         currentVar.setMeta((IPersistentMap)const__98);
         // Per its doc, an attribute written xmlns:p keeps its prefix, while another prefixed name
         // such as p:a loses its prefix and keeps only a.
         currentVar.bindRoot(new xml_tree$attribute_key());
         currentVar = const__99;
         currentVar.setMeta((IPersistentMap)const__102);
         // Takes the raw value and the entities map, so DOCTYPE-declared entities can expand
         // inside attribute values as well as in text.
         currentVar.bindRoot(new xml_tree$attribute_value());
         currentVar = const__103;
         currentVar.setMeta((IPersistentMap)const__106);
         // Per its doc, returns a nested pair: a key and value pair, plus the index just past the
         // attribute.
         currentVar.bindRoot(new xml_tree$read_attribute());
         currentVar = const__107;
         currentVar.setMeta((IPersistentMap)const__110);
         // Per its doc, the index in the result points at the end of the tag rather than past it.
         // This leaves the closing characters for the caller to examine.
         currentVar.bindRoot(new xml_tree$read_attributes());
         // read-element is only declared here; it is bound after read-content below
         const__111.setMeta((IPersistentMap)const__114);
         currentVar = const__115;
         currentVar.setMeta((IPersistentMap)const__118);
         // Takes the string and an index and, per its doc, yields the index where the character
         // data starting there ends.
         currentVar.bindRoot(new xml_tree$text_end());
         currentVar = const__119;
         currentVar.setMeta((IPersistentMap)const__122);
         // Per its doc, text, references and CDATA up to the next markup are merged into one
         // string, as StAX coalescing does. So "a&amp;b" yields a single string node, not three.
         currentVar.bindRoot(new xml_tree$read_text());
         currentVar = const__123;
         currentVar.setMeta((IPersistentMap)const__126);
         // Per its doc, the result is nil when no comment or processing instruction starts at i.
         // Callers can therefore use it as a test as well as a position.
         currentVar.bindRoot(new xml_tree$markup_end());
         currentVar = const__127;
         currentVar.setMeta((IPersistentMap)const__130);
         // Takes the expected tag along with the position, so an end tag can be checked against
         // the element it should close.
         currentVar.bindRoot(new xml_tree$read_end_tag());
         currentVar = const__131;
         currentVar.setMeta((IPersistentMap)const__134);
         // Takes the string and an index, like the other position tests such as starts-at?.
         currentVar.bindRoot(new xml_tree$start_tag_QMARK_());
         currentVar = const__135;
         currentVar.setMeta((IPersistentMap)const__138);
         // The after-text? flag selects the location rule in its doc. For "x<b/>", where < sits at
         // 1, the location is taken from index 2, just past the <.
         currentVar.bindRoot(new xml_tree$read_child_element());
         currentVar = const__139;
         currentVar.setMeta((IPersistentMap)const__142);
         // Per its doc, returns the child content and the index after the end tag of tag. The ctx
         // argument is passed down to read-child-element.
         currentVar.bindRoot(new xml_tree$read_content());
         // read-element, declared earlier with :declared metadata, is now bound. This second
         // setMeta installs its full arglists, doc and :private metadata in place of the :declared
         // map.
         currentVar = const__111;
         currentVar.setMeta((IPersistentMap)const__145);
         currentVar.bindRoot(new xml_tree$read_element());
         currentVar = const__146;
         currentVar.setMeta((IPersistentMap)const__149);
         // Takes the DOCTYPE text hinted as String. Per its doc, only internal general entities
         // from the internal subset are collected.
         currentVar.bindRoot(new xml_tree$entity_declarations());
         currentVar = const__150;
         currentVar.setMeta((IPersistentMap)const__153);
         // Takes the string and an index; prolog's doc says a DOCTYPE is among the markup that is
         // skipped.
         currentVar.bindRoot(new xml_tree$doctype_end());
         currentVar = const__154;
         currentVar.setMeta((IPersistentMap)const__157);
         // Per its doc, returns three values: where the root start tag begins, where the last
         // prolog markup ends, and the entities map used by the readers.
         currentVar.bindRoot(new xml_tree$prolog());
         currentVar = const__158;
         currentVar.setMeta((IPersistentMap)const__161);
         // parse is bound last. Its metadata, unlike that of every Var before it, has no :private
         // entry.
         currentVar.bindRoot(new xml_tree$parse());
      } catch (Throwable e) {
         // The throw keyword only tells Java that the block ends here; rethrow has already thrown
         // by then.
         throw rethrow(e);
      }
   }

   /**
    * RT.var interns each Var in the named namespace when it is missing. So these fields already
    * hold live Vars before load gives them metadata and roots.
    */
   public static void __init0() {
      const__0 = (Var)RT.var("clojure.core", "in-ns");
      // const__1 carries the doc map as metadata on the namespace symbol that in-ns receives.
      // const__3 is the same doc map on its own, used for the namespace's metadata.
      const__1 = (AFn)((IObj)Symbol.intern(null, "hotspots-x-ray.languages.special-case-parsers.xml-tree")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "Parses XML into the element tree `clojure.data.xml/parse` returns with `:namespace-aware false`:\n   maps with `:tag`, `:attrs` and `:content`, text as strings, and the location Xerces reports as\n   `:clojure.data.xml/location-info` metadata.\n\n   A small reader rather than clojure.data.xml or StAX: those put the JDK's XML\n   implementation (Xerces, its XSLT/DOM/schema stack and ~4 MB for StAX alone) into the\n   native CLI binary. It covers what model files (.emx/.efx) use: the XML declaration, comments,\n   processing instructions, a DOCTYPE with internal entity declarations, elements,\n   attributes, character data, CDATA, and entity and character references. Malformed\n   input throws."));
      const__3 = (AFn)RT.map(RT.keyword(null, "doc"), "Parses XML into the element tree `clojure.data.xml/parse` returns with `:namespace-aware false`:\n   maps with `:tag`, `:attrs` and `:content`, text as strings, and the location Xerces reports as\n   `:clojure.data.xml/location-info` metadata.\n\n   A small reader rather than clojure.data.xml or StAX: those put the JDK's XML\n   implementation (Xerces, its XSLT/DOM/schema stack and ~4 MB for StAX alone) into the\n   native CLI binary. It covers what model files (.emx/.efx) use: the XML declaration, comments,\n   processing instructions, a DOCTYPE with internal entity declarations, elements,\n   attributes, character data, CDATA, and entity and character references. Malformed\n   input throws.");
      const__4 = (AFn)Symbol.intern(null, "clojure.core");
      const__5 = (Var)RT.var("hotspots-x-ray.languages.special-case-parsers.xml-tree", "read-bytes");
      // In each metadata map, :tag on an argument symbol hints that parameter's type, and :tag on
      // the arglist vector hints the return type. :line, :column and :file record where the
      // definition sits in xml_tree.clj.
      const__14 = (AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{((IObj)Tuple.create(((IObj)Symbol.intern(null, "in")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "InputStream"))))).withMeta((IPersistentMap)RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "bytes")))})), RT.keyword(null, "line"), Integer.valueOf(20), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "hotspots_x_ray/languages/special_case_parsers/xml_tree.clj");
      const__15 = (Var)RT.var("hotspots-x-ray.languages.special-case-parsers.xml-tree", "declared-encoding");
      const__18 = (AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(((IObj)Symbol.intern(null, "bs")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "bytes"))))})), RT.keyword(null, "doc"), "The encoding named in the XML declaration, read as ASCII, or UTF-8.", RT.keyword(null, "line"), Integer.valueOf(25), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "hotspots_x_ray/languages/special_case_parsers/xml_tree.clj");
      const__19 = (Var)RT.var("hotspots-x-ray.languages.special-case-parsers.xml-tree", "starts-with-bytes?");
      const__22 = (AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(((IObj)Symbol.intern(null, "bs")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "bytes"))), Symbol.intern(null, "prefix"))})), RT.keyword(null, "line"), Integer.valueOf(31), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "hotspots_x_ray/languages/special_case_parsers/xml_tree.clj");
      const__23 = (Var)RT.var("hotspots-x-ray.languages.special-case-parsers.xml-tree", "utf-16-bom?");
      const__26 = (AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(((IObj)Symbol.intern(null, "bs")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "bytes"))))})), RT.keyword(null, "line"), Integer.valueOf(35), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "hotspots_x_ray/languages/special_case_parsers/xml_tree.clj");
      const__27 = (Var)RT.var("hotspots-x-ray.languages.special-case-parsers.xml-tree", "decode");
      const__30 = (AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{((IObj)Tuple.create(((IObj)Symbol.intern(null, "bs")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "bytes"))))).withMeta((IPersistentMap)RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "java.lang.String")))})), RT.keyword(null, "doc"), "Decodes like an XML parser: a byte order mark wins, then the declared encoding.", RT.keyword(null, "line"), Integer.valueOf(38), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "hotspots_x_ray/languages/special_case_parsers/xml_tree.clj");
      const__31 = (Var)RT.var("hotspots-x-ray.languages.special-case-parsers.xml-tree", "source->string");
      const__34 = (AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{((IObj)Tuple.create(Symbol.intern(null, "source"))).withMeta((IPersistentMap)RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "java.lang.String")))})), RT.keyword(null, "line"), Integer.valueOf(46), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "hotspots_x_ray/languages/special_case_parsers/xml_tree.clj");
      const__35 = (Var)RT.var("hotspots-x-ray.languages.special-case-parsers.xml-tree", "starts-at?");
      const__38 = (AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(((IObj)Symbol.intern(null, "s")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "String"))), Symbol.intern(null, "i"), ((IObj)Symbol.intern(null, "prefix")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "String"))))})), RT.keyword(null, "line"), Integer.valueOf(53), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "hotspots_x_ray/languages/special_case_parsers/xml_tree.clj");
      const__39 = (Var)RT.var("hotspots-x-ray.languages.special-case-parsers.xml-tree", "fail");
      const__42 = (AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(((IObj)Symbol.intern(null, "s")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "String"))), Symbol.intern(null, "i"), Symbol.intern(null, "message"))})), RT.keyword(null, "line"), Integer.valueOf(56), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "hotspots_x_ray/languages/special_case_parsers/xml_tree.clj");
      const__43 = (Var)RT.var("hotspots-x-ray.languages.special-case-parsers.xml-tree", "line-break-end");
      const__46 = (AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(((IObj)Symbol.intern(null, "s")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "String"))), Symbol.intern(null, "i"))})), RT.keyword(null, "doc"), "Index after the line break at `i` (LF, CRLF or a lone CR), or nil.", RT.keyword(null, "line"), Integer.valueOf(60), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "hotspots_x_ray/languages/special_case_parsers/xml_tree.clj");
      const__47 = (Var)RT.var("hotspots-x-ray.languages.special-case-parsers.xml-tree", "line-starts");
      const__50 = (AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(((IObj)Symbol.intern(null, "s")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "String"))))})), RT.keyword(null, "doc"), "Index where each line starts. A CRLF is seen at both of its characters, hence dedupe.", RT.keyword(null, "line"), Integer.valueOf(68), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "hotspots_x_ray/languages/special_case_parsers/xml_tree.clj");
      const__51 = (Var)RT.var("hotspots-x-ray.languages.special-case-parsers.xml-tree", "line-index");
      const__54 = (AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "starts"), Symbol.intern(null, "i"))})), RT.keyword(null, "doc"), "Index of the last line starting at or before `i`.", RT.keyword(null, "line"), Integer.valueOf(73), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "hotspots_x_ray/languages/special_case_parsers/xml_tree.clj");
      const__55 = (Var)RT.var("hotspots-x-ray.languages.special-case-parsers.xml-tree", "location");
      const__58 = (AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "starts"), Symbol.intern(null, "i"))})), RT.keyword(null, "doc"), "The location of character index `i`. Lines and columns are the ones Xerces reports, except\n   that Xerces miscounts columns after a lone CR and drifts its character offset at buffer\n   boundaries; only the line number is used.", RT.keyword(null, "line"), Integer.valueOf(79), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "hotspots_x_ray/languages/special_case_parsers/xml_tree.clj");
      const__59 = (Var)RT.var("hotspots-x-ray.languages.special-case-parsers.xml-tree", "index-after");
      const__62 = (AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(((IObj)Symbol.intern(null, "s")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "String"))), Symbol.intern(null, "i"), ((IObj)Symbol.intern(null, "terminator")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "String"))), Symbol.intern(null, "what"))})), RT.keyword(null, "doc"), "Index just after the next `terminator` at or after `i`.", RT.keyword(null, "line"), Integer.valueOf(91), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "hotspots_x_ray/languages/special_case_parsers/xml_tree.clj");
      const__63 = (Var)RT.var("hotspots-x-ray.languages.special-case-parsers.xml-tree", "name-char?");
      const__66 = (AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "c"))})), RT.keyword(null, "line"), Integer.valueOf(97), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "hotspots_x_ray/languages/special_case_parsers/xml_tree.clj");
      const__67 = (Var)RT.var("hotspots-x-ray.languages.special-case-parsers.xml-tree", "read-name");
      const__70 = (AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(((IObj)Symbol.intern(null, "s")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "String"))), Symbol.intern(null, "i"))})), RT.keyword(null, "doc"), "[name index-after-name]", RT.keyword(null, "line"), Integer.valueOf(101), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "hotspots_x_ray/languages/special_case_parsers/xml_tree.clj");
      const__71 = (Var)RT.var("hotspots-x-ray.languages.special-case-parsers.xml-tree", "skip-whitespace");
      const__74 = (AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(((IObj)Symbol.intern(null, "s")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "String"))), Symbol.intern(null, "i"))})), RT.keyword(null, "line"), Integer.valueOf(108), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "hotspots_x_ray/languages/special_case_parsers/xml_tree.clj");
      const__75 = (Var)RT.var("hotspots-x-ray.languages.special-case-parsers.xml-tree", "normalize-newlines");
      const__78 = (AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(((IObj)Symbol.intern(null, "text")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "String"))))})), RT.keyword(null, "line"), Integer.valueOf(112), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "hotspots_x_ray/languages/special_case_parsers/xml_tree.clj");
      const__79 = (Var)RT.var("hotspots-x-ray.languages.special-case-parsers.xml-tree", "predefined-entities");
      // Unlike the function metadata maps, this one has no arglists, because the Var holds a map
      // value.
      const__81 = (AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "line"), Integer.valueOf(117), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "hotspots_x_ray/languages/special_case_parsers/xml_tree.clj");
      // Keys are bare entity names, e.g. "amp" rather than "&amp;". Each value is a one-character
      // string.
      const__82 = (AFn)RT.map("lt", "<", "gt", ">", "amp", "&", "apos", "\'", "quot", "\"");
      const__83 = (Var)RT.var("hotspots-x-ray.languages.special-case-parsers.xml-tree", "char-reference");
      const__86 = (AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(((IObj)Symbol.intern(null, "s")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "String"))), Symbol.intern(null, "i"), ((IObj)Symbol.intern(null, "body")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "String"))))})), RT.keyword(null, "line"), Integer.valueOf(119), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "hotspots_x_ray/languages/special_case_parsers/xml_tree.clj");
      const__87 = (Var)RT.var("hotspots-x-ray.languages.special-case-parsers.xml-tree", "reference");
      // For "&amp;x" with i=0, the second element is 5, the index of "x".
      const__90 = (AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(((IObj)Symbol.intern(null, "s")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "String"))), Symbol.intern(null, "i"), Symbol.intern(null, "entities"))})), RT.keyword(null, "doc"), "[replacement index-after-reference] for the reference starting with `&` at `i`.", RT.keyword(null, "line"), Integer.valueOf(125), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "hotspots_x_ray/languages/special_case_parsers/xml_tree.clj");
      const__91 = (Var)RT.var("hotspots-x-ray.languages.special-case-parsers.xml-tree", "expand-references");
      const__94 = (AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(((IObj)Symbol.intern(null, "text")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "String"))), Symbol.intern(null, "entities"))})), RT.keyword(null, "doc"), "Expands references in `text`.", RT.keyword(null, "line"), Integer.valueOf(135), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "hotspots_x_ray/languages/special_case_parsers/xml_tree.clj");
      const__95 = (Var)RT.var("hotspots-x-ray.languages.special-case-parsers.xml-tree", "attribute-key");
      const__98 = (AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(((IObj)Symbol.intern(null, "qname")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "String"))))})), RT.keyword(null, "doc"), "Like Xerces without namespace awareness: xmlns:p is namespaced, other prefixes are dropped.", RT.keyword(null, "line"), Integer.valueOf(147), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "hotspots_x_ray/languages/special_case_parsers/xml_tree.clj");
      const__99 = (Var)RT.var("hotspots-x-ray.languages.special-case-parsers.xml-tree", "attribute-value");
   }

   /**
    * The metadata for the attribute-value Var set at the end of __init0 is built here. Both
    * methods must therefore run before load, as the static block ensures.
    */
   public static void __init1() {
      // The order matters: literal line ends and tabs become spaces first, and references expand
      // afterwards. So "a\tb&#9;c" becomes "a b" followed by a tab and "c". A character reference
      // thus survives normalisation while a literal tab does not.
      const__102 = (AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(((IObj)Symbol.intern(null, "raw")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "String"))), Symbol.intern(null, "entities"))})), RT.keyword(null, "doc"), "Normalized like XML attribute values: line ends and tabs become spaces before references expand.", RT.keyword(null, "line"), Integer.valueOf(157), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "hotspots_x_ray/languages/special_case_parsers/xml_tree.clj");
      const__103 = (Var)RT.var("hotspots-x-ray.languages.special-case-parsers.xml-tree", "read-attribute");
      const__106 = (AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(((IObj)Symbol.intern(null, "s")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "String"))), Symbol.intern(null, "i"), Symbol.intern(null, "entities"))})), RT.keyword(null, "doc"), "[[key value] index-after-attribute]", RT.keyword(null, "line"), Integer.valueOf(162), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "hotspots_x_ray/languages/special_case_parsers/xml_tree.clj");
      const__107 = (Var)RT.var("hotspots-x-ray.languages.special-case-parsers.xml-tree", "read-attributes");
      const__110 = (AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(((IObj)Symbol.intern(null, "s")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "String"))), Symbol.intern(null, "i"), Symbol.intern(null, "entities"))})), RT.keyword(null, "doc"), "[attrs index-at-tag-end]", RT.keyword(null, "line"), Integer.valueOf(174), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "hotspots_x_ray/languages/special_case_parsers/xml_tree.clj");
      const__111 = (Var)RT.var("hotspots-x-ray.languages.special-case-parsers.xml-tree", "read-element");
      // This map has :declared and a source position but no :private, arglists or doc. It is only
      // the placeholder metadata that load gives read-element before binding it.
      const__114 = (AFn)RT.map(RT.keyword(null, "declared"), Boolean.TRUE, RT.keyword(null, "line"), Integer.valueOf(185), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "hotspots_x_ray/languages/special_case_parsers/xml_tree.clj");
      const__115 = (Var)RT.var("hotspots-x-ray.languages.special-case-parsers.xml-tree", "text-end");
      const__118 = (AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(((IObj)Symbol.intern(null, "s")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "String"))), Symbol.intern(null, "i"))})), RT.keyword(null, "doc"), "Index where the character data starting at `i` ends.", RT.keyword(null, "line"), Integer.valueOf(187), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "hotspots_x_ray/languages/special_case_parsers/xml_tree.clj");
      const__119 = (Var)RT.var("hotspots-x-ray.languages.special-case-parsers.xml-tree", "read-text");
      const__122 = (AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(((IObj)Symbol.intern(null, "s")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "String"))), Symbol.intern(null, "i"), Symbol.intern(null, "entities"))})), RT.keyword(null, "doc"), "Character data, references and CDATA sections from `i` up to the next markup, as one\n   string (StAX coalescing). [text index-of-next-markup]", RT.keyword(null, "line"), Integer.valueOf(193), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "hotspots_x_ray/languages/special_case_parsers/xml_tree.clj");
      const__123 = (Var)RT.var("hotspots-x-ray.languages.special-case-parsers.xml-tree", "markup-end");
      const__126 = (AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(((IObj)Symbol.intern(null, "s")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "String"))), Symbol.intern(null, "i"))})), RT.keyword(null, "doc"), "Index after a comment or processing instruction at `i`, or nil.", RT.keyword(null, "line"), Integer.valueOf(210), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "hotspots_x_ray/languages/special_case_parsers/xml_tree.clj");
      const__127 = (Var)RT.var("hotspots-x-ray.languages.special-case-parsers.xml-tree", "read-end-tag");
      const__130 = (AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(((IObj)Symbol.intern(null, "s")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "String"))), Symbol.intern(null, "i"), Symbol.intern(null, "tag"))})), RT.keyword(null, "line"), Integer.valueOf(217), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "hotspots_x_ray/languages/special_case_parsers/xml_tree.clj");
      const__131 = (Var)RT.var("hotspots-x-ray.languages.special-case-parsers.xml-tree", "start-tag?");
      const__134 = (AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(((IObj)Symbol.intern(null, "s")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "String"))), Symbol.intern(null, "i"))})), RT.keyword(null, "line"), Integer.valueOf(224), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "hotspots_x_ray/languages/special_case_parsers/xml_tree.clj");
      const__135 = (Var)RT.var("hotspots-x-ray.languages.special-case-parsers.xml-tree", "read-child-element");
      const__138 = (AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(((IObj)Symbol.intern(null, "s")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "String"))), Symbol.intern(null, "i"), Symbol.intern(null, "after-text?"), Symbol.intern(null, "ctx"))})), RT.keyword(null, "doc"), "Like Xerces, after text the location is one past the `<`, which its scanner has consumed.", RT.keyword(null, "line"), Integer.valueOf(227), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "hotspots_x_ray/languages/special_case_parsers/xml_tree.clj");
      const__139 = (Var)RT.var("hotspots-x-ray.languages.special-case-parsers.xml-tree", "read-content");
      const__142 = (AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(((IObj)Symbol.intern(null, "s")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "String"))), Symbol.intern(null, "i"), Symbol.intern(null, "tag"), Symbol.intern(null, "ctx"))})), RT.keyword(null, "doc"), "Child nodes until the end tag of `tag`. [content index-after-end-tag]", RT.keyword(null, "line"), Integer.valueOf(232), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "hotspots_x_ray/languages/special_case_parsers/xml_tree.clj");
      // const__145 has no Var field of its own. It is the final metadata for read-element, whose
      // Var is const__111.
      const__145 = (AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(((IObj)Symbol.intern(null, "s")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "String"))), Symbol.intern(null, "i"), Symbol.intern(null, "loc"), Symbol.intern(null, "ctx"))})), RT.keyword(null, "doc"), "The element whose start tag begins at `i`. [element index-after-element]", RT.keyword(null, "line"), Integer.valueOf(245), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "hotspots_x_ray/languages/special_case_parsers/xml_tree.clj");
      const__146 = (Var)RT.var("hotspots-x-ray.languages.special-case-parsers.xml-tree", "entity-declarations");
      const__149 = (AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(((IObj)Symbol.intern(null, "doctype")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "String"))))})), RT.keyword(null, "doc"), "Internal general entities declared in a DOCTYPE\'s internal subset.", RT.keyword(null, "line"), Integer.valueOf(260), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "hotspots_x_ray/languages/special_case_parsers/xml_tree.clj");
      const__150 = (Var)RT.var("hotspots-x-ray.languages.special-case-parsers.xml-tree", "doctype-end");
      const__153 = (AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(((IObj)Symbol.intern(null, "s")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "String"))), Symbol.intern(null, "i"))})), RT.keyword(null, "line"), Integer.valueOf(266), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "hotspots_x_ray/languages/special_case_parsers/xml_tree.clj");
      const__154 = (Var)RT.var("hotspots-x-ray.languages.special-case-parsers.xml-tree", "prolog");
      const__157 = (AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(((IObj)Symbol.intern(null, "s")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "String"))))})), RT.keyword(null, "doc"), "Skips the prolog. [index-of-root-start-tag index-after-last-prolog-markup entities]", RT.keyword(null, "line"), Integer.valueOf(273), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "hotspots_x_ray/languages/special_case_parsers/xml_tree.clj");
      const__158 = (Var)RT.var("hotspots-x-ray.languages.special-case-parsers.xml-tree", "parse");
      // The arglist is just source, with no type hint, because parse's doc allows either a Reader
      // or an InputStream.
      const__161 = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "source"))})), RT.keyword(null, "doc"), "The root element of the XML document read from `source` (a Reader or an InputStream).", RT.keyword(null, "line"), Integer.valueOf(285), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "hotspots_x_ray/languages/special_case_parsers/xml_tree.clj");
   }

   /**
    * The unchecked cast is needed for the generic throw below; it does not convert the Throwable
    * at run time.
    */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }

   /**
    * Each field is written only by __init0 or __init1, before load runs, and read afterwards by
    * load.
    */
   public static Var const__0;
   public static AFn const__1;
   public static AFn const__3;
   public static AFn const__4;
   public static Var const__5;
   public static AFn const__14;
   public static Var const__15;
   public static AFn const__18;
   public static Var const__19;
   public static AFn const__22;
   public static Var const__23;
   public static AFn const__26;
   public static Var const__27;
   public static AFn const__30;
   public static Var const__31;
   public static AFn const__34;
   public static Var const__35;
   public static AFn const__38;
   public static Var const__39;
   public static AFn const__42;
   public static Var const__43;
   public static AFn const__46;
   public static Var const__47;
   public static AFn const__50;
   public static Var const__51;
   public static AFn const__54;
   public static Var const__55;
   public static AFn const__58;
   public static Var const__59;
   public static AFn const__62;
   public static Var const__63;
   public static AFn const__66;
   public static Var const__67;
   public static AFn const__70;
   public static Var const__71;
   public static AFn const__74;
   public static Var const__75;
   public static AFn const__78;
   public static Var const__79;
   public static AFn const__81;
   /**
    * The predefined entities map is a single shared persistent map, installed as the root of the
    * predefined-entities Var.
    */
   public static AFn const__82;
   public static Var const__83;
   public static AFn const__86;
   public static Var const__87;
   public static AFn const__90;
   public static Var const__91;
   public static AFn const__94;
   public static Var const__95;
   public static AFn const__98;
   public static Var const__99;
   public static AFn const__102;
   public static Var const__103;
   public static AFn const__106;
   public static Var const__107;
   public static AFn const__110;
   /**
    * The only Var field that load passes to setMeta twice: first with const__114, then with
    * const__145.
    */
   public static Var const__111;
   public static AFn const__114;
   public static Var const__115;
   public static AFn const__118;
   public static Var const__119;
   public static AFn const__122;
   public static Var const__123;
   public static AFn const__126;
   public static Var const__127;
   public static AFn const__130;
   public static Var const__131;
   public static AFn const__134;
   public static Var const__135;
   public static AFn const__138;
   public static Var const__139;
   public static AFn const__142;
   public static AFn const__145;
   public static Var const__146;
   public static AFn const__149;
   public static Var const__150;
   public static AFn const__153;
   public static Var const__154;
   public static AFn const__157;
   public static Var const__158;
   public static AFn const__161;

   static {
      // Both init methods must finish before load, because load reads every constant field and
      // would fail with a NullPointerException on an unset one.
      __init0();
      __init1();
      // Looking up this class by name yields its own class loader. pushNSandLoader pushes thread
      // bindings for the current namespace and that loader before load runs.
      clojure.lang.Compiler.pushNSandLoader(RT.classForName("hotspots_x_ray.languages.special_case_parsers.xml_tree__init").getClassLoader());

      try {
         load();
      } finally {
         // popThreadBindings runs in finally, so the bindings pushed above are removed from the
         // initialising thread even when load throws.
         Var.popThreadBindings();
      }

   }
}
