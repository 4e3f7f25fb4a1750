;; Reads the whole source into one string, decoding bytes by byte order mark or declared encoding,
;; then walks it with functions that take the string and an index and return a result with the
;; index after it. `prolog` skips everything before the root and collects DOCTYPE entities.
;; `read-element`, `read-attributes` and `read-content` then build the tree, sharing a context map
;; of line start indices and entities. Locations are looked up in the line starts by binary search,
;; and every error goes through `fail`.
(ns ^{:doc "Parses XML into the element tree `clojure.data.xml/parse` returns with `:namespace-aware false`:
   maps with `:tag`, `:attrs` and `:content`, text as strings, and the location Xerces reports as
   `:clojure.data.xml/location-info` metadata.

   A small reader rather than clojure.data.xml or StAX: those put the JDK's XML
   implementation (Xerces, its XSLT/DOM/schema stack and ~4 MB for StAX alone) into the
   native CLI binary. It covers what model files (.emx/.efx) use: the XML declaration, comments,
   processing instructions, a DOCTYPE with internal entity declarations, elements,
   attributes, character data, CDATA, and entity and character references. Malformed
   input throws."}
  hotspots-x-ray.languages.special-case-parsers.xml-tree
  (:require [clojure.string :as str])
  (:import (java.io ByteArrayOutputStream InputStream)
           (java.util Collections)
           (java.net URLEncoder)
           (java.nio.charset StandardCharsets)))

(defn- read-bytes
  ^bytes
  [^InputStream in]
  ;; The whole stream is buffered because the encoding must be found from the raw bytes before any
  ;; decoding.
  (let [out (ByteArrayOutputStream.)]
    (.transferTo in out)
    (.toByteArray out)))

(defn- declared-encoding
  "The encoding named in the XML declaration, read as ASCII, or UTF-8."
  [^bytes bs]
  ;; ISO-8859-1 maps each byte to one character, so the ASCII declaration is readable whatever the
  ;; real encoding is; only the first 200 bytes are searched, and the declaration must start at
  ;; index 0.
  (let [head (String. bs 0 (int (min 200 (alength bs))) StandardCharsets/ISO_8859_1)]
    (or (second (re-find #"^<\?xml[^>]*encoding\s*=\s*[\"']([A-Za-z0-9._-]+)[\"']" head))
        "UTF-8")))

(defn- starts-with-bytes?
  [^bytes bs prefix]
  (and (>= (alength bs) (count prefix))
       ;; Java bytes are signed, so each is masked before comparing with the unsigned prefix: byte
       ;; -17 becomes 0xef.
       (every? (fn [[i b]] (= b (bit-and (aget bs (int i)) 0xff)))
               (map-indexed vector prefix))))

(defn- utf-16-bom?
  [^bytes bs]
  (or (starts-with-bytes? bs [0xfe 0xff])
      (starts-with-bytes? bs [0xff 0xfe])))

(defn- decode
  "Decodes like an XML parser: a byte order mark wins, then the declared encoding."
  ^String
  [^bytes bs]
  (cond
    ;; The three-byte UTF-8 mark is skipped; left in, U+FEFF is not whitespace and `prolog` would
    ;; reject it as content.
    (starts-with-bytes? bs [0xef 0xbb 0xbf]) (String. bs 3 (- (alength bs) 3) StandardCharsets/UTF_8)
    ;; The UTF-16 charset reads the mark to choose byte order and does not return it as text.
    (utf-16-bom? bs) (String. bs StandardCharsets/UTF_16)
    :else (String. bs ^String (declared-encoding bs))))

(defn- source->string
  ^String
  [source]
  (if (instance? InputStream source)
    (decode (read-bytes source))
    ;; Sources that are not streams go through `slurp`, without looking at the declaration.
    (slurp source)))

(defn- starts-at? [^String s i ^String prefix]
  (.startsWith s prefix (int i)))

(defn- fail [^String s i message]
  ;; Both ends of `:near` are clamped, so an offset at or past the end gives an empty string
  ;; instead of an index error.
  (throw (ex-info (str "Malformed XML at character " i ": " message)
                  {:offset i
                   :near (subs s (min i (count s)) (min (count s) (+ i 20)))})))

(defn- line-break-end
  "Index after the line break at `i` (LF, CRLF or a lone CR), or nil."
  [^String s i]
  (case (.charAt s (int i))
    \newline (inc i)
    \return (if (starts-at? s (inc i) "\n") (+ i 2) (inc i))
    nil))

(defn- line-starts
  "Index where each line starts. A CRLF is seen at both of its characters, hence dedupe."
  [^String s]
  ;; `keep` drops the nil for ordinary characters. For "a\r\nb", index 1 and index 2 both give 3,
  ;; and `dedupe` collapses them, giving [0 3].
  (into [0] (comp (keep #(line-break-end s %)) (dedupe)) (range (.length s))))

(defn- line-index
  "Index of the last line starting at or before `i`."
  [starts i]
  ;; The vector holds Longs, and binarySearch compares elements with the key, so the key must be a
  ;; Long too.
  (let [found (Collections/binarySearch starts (long i))]
    (if (neg? found)
      ;; A miss returns -(insertion point) - 1, and the line is the one before that point: starts
      ;; [0 3], i 5 gives -3, then 3 - 2 = 1.
      (- (- found) 2)
      found)))

(defn- location
  "The location of character index `i`. Lines and columns are the ones Xerces reports, except
   that Xerces miscounts columns after a lone CR and drifts its character offset at buffer
   boundaries; only the line number is used."
  [starts i]
  (let [line (line-index starts i)]
    {:character-offset i
     :column-number (inc (- i (nth starts line)))
     :line-number (inc line)}))

(defn- index-after
  "Index just after the next `terminator` at or after `i`."
  [^String s i ^String terminator what]
  (let [j (.indexOf s terminator (int i))]
    (if (neg? j)
      ;; The error is reported at the start of the construct, not where the search gave up.
      (fail s i (str "unterminated " what))
      (+ j (count terminator)))))

(defn- name-char? [c]
  (let [c (char c)]
    (or (Character/isLetterOrDigit c)
        (#{\- \. \: \_} c)
        ;; Every non-ASCII character counts, and the first character of a name is not treated
        ;; differently from the rest.
        (> (int c) 127))))

(defn- read-name
  "[name index-after-name]"
  [^String s i]
  (let [n (.length s)
        j (loop [j i] (if (and (< j n) (name-char? (.charAt s (int j)))) (recur (inc j)) j))]
    ;; An empty name, such as "<" followed by a space, is an error.
    (when (= i j)
      (fail s i "expected a name"))
    [(subs s i j) j]))

(defn- skip-whitespace [^String s i]
  (let [n (.length s)]
    (loop [j i] (if (and (< j n) (Character/isWhitespace (.charAt s (int j)))) (recur (inc j)) j))))

(defn- normalize-newlines [^String text]
  ;; CRLF is replaced first so it becomes one newline rather than two.
  (-> text (str/replace "\r\n" "\n") (str/replace "\r" "\n")))

(def ^:private predefined-entities {"lt" "<" "gt" ">" "amp" "&" "apos" "'" "quot" "\""})

(defn- char-reference [^String s i ^String body]
  (let [hex? (str/starts-with? body "#x")
        digits (subs body (if hex? 2 1))
        code (try (Integer/parseInt digits (if hex? 16 10))
                  (catch NumberFormatException _
                    (fail s i "bad character reference")))]
    ;; `toChars` gives a surrogate pair for code points above U+FFFF.
    (String. (Character/toChars (int code)))))

(defn- reference
  "[replacement index-after-reference] for the reference starting with `&` at `i`."
  [^String s i entities]
  (let [end (index-after s i ";" "reference")
        body (subs s (inc i) (dec end))
        v (if (str/starts-with? body "#")
            (char-reference s i body)
            ;; Predefined entities are looked up first, and declared values are inserted without
            ;; expanding references inside them.
            (or (predefined-entities body)
                (entities body)
                (fail s i (str "undeclared entity " body))))]
    [v end]))

(defn- expand-references
  "Expands references in `text`."
  [^String text entities]
  (loop [k 0
         out (StringBuilder.)]
    (let [amp (.indexOf text "&" (int k))]
      (if (neg? amp)
        (str (.append out (subs text k)))
        (let [[replacement end] (reference text amp entities)]
          ;; Scanning resumes after the reference, so replacement text is never rescanned.
          (recur end (.append (.append out (subs text k amp)) ^String replacement)))))))

(defn- attribute-key
  "Like Xerces without namespace awareness: xmlns:p is namespaced, other prefixes are dropped."
  [^String qname]
  (let [colon (.indexOf qname ":")]
    (cond
      (neg? colon) (keyword qname)
      ;; "xmlns:foo" becomes a keyword with name "foo" and the encoded namespace string as its
      ;; namespace; a bare "xmlns" has no colon and becomes :xmlns.
      (str/starts-with? qname "xmlns:") (keyword (URLEncoder/encode "xmlns.http://www.w3.org/2000/xmlns/" "UTF-8")
                                                 (subs qname 6))
      :else (keyword (subs qname (inc colon))))))

(defn- attribute-value
  "Normalized like XML attribute values: line ends and tabs become spaces before references expand."
  [^String raw entities]
  ;; Whitespace is replaced before expansion, so a &#10; reference still puts a newline in the
  ;; value.
  (expand-references (str/replace (normalize-newlines raw) #"[\t\n]" " ") entities))

(defn- read-attribute
  "[[key value] index-after-attribute]"
  [^String s i entities]
  (let [[qname j] (read-name s i)
        j (skip-whitespace s j)]
    (when-not (starts-at? s j "=")
      (fail s j "expected ="))
    (let [j (skip-whitespace s (inc j))
          quote-char (when (< j (count s)) (str (.charAt s (int j))))]
      (when-not (#{"'" "\""} quote-char)
        (fail s j "expected a quoted value"))
      ;; The value ends at the next matching quote, so the other quote character may appear inside
      ;; it.
      (let [end (index-after s (inc j) quote-char "attribute value")]
        [[(attribute-key qname) (attribute-value (subs s (inc j) (dec end)) entities)] end]))))

(defn- read-attributes
  "[attrs index-at-tag-end]"
  [^String s i entities]
  (loop [j (skip-whitespace s i)
         attrs {}]
    ;; The index is left on ">" or "/>" so `read-element` can tell an empty element.
    (if (or (starts-at? s j ">") (starts-at? s j "/>"))
      [attrs j]
      (let [[[k v] end] (read-attribute s j entities)]
        ;; A repeated key keeps its last value.
        (recur (skip-whitespace s end) (assoc attrs k v))))))

(declare read-element)

(defn- text-end
  "Index where the character data starting at `i` ends."
  [^String s i]
  (let [lt (.indexOf s "<" (int i))]
    ;; With no further "<", text runs to the end and `read-content` then reports the missing end
    ;; tag.
    (if (neg? lt) (count s) lt)))

(defn- read-text
  "Character data, references and CDATA sections from `i` up to the next markup, as one
   string (StAX coalescing). [text index-of-next-markup]"
  [^String s i entities]
  (loop [j i
         out (StringBuilder.)]
    (cond
      (starts-at? s j "<![CDATA[")
      (let [end (index-after s j "]]>" "CDATA section")]
        ;; 9 is the length of "<![CDATA["; CDATA gets newline normalization but no reference
        ;; expansion.
        (recur end (.append out ^String (normalize-newlines (subs s (+ j 9) (- end 3))))))

      (or (>= j (count s)) (starts-at? s j "<"))
      [(str out) j]

      :else
      (let [end (text-end s j)]
        ;; Text and CDATA runs share one builder, so "a<![CDATA[b]]>c" becomes the single string
        ;; "abc".
        (recur end (.append out ^String (expand-references (normalize-newlines (subs s j end)) entities)))))))

(defn- markup-end
  "Index after a comment or processing instruction at `i`, or nil."
  [^String s i]
  (cond
    (starts-at? s i "<!--") (index-after s i "-->" "comment")
    (starts-at? s i "<?") (index-after s i "?>" "processing instruction")))

(defn- read-end-tag [^String s i tag]
  (let [[name j] (read-name s (+ i 2))
        j (skip-whitespace s j)]
    (when (not= name tag)
      ;; A mismatched end tag is reported at its "<".
      (fail s i (str "expected </" tag ">")))
    (when-not (starts-at? s j ">")
      (fail s j "expected >"))
    (inc j)))

(defn- start-tag? [^String s i]
  (and (starts-at? s i "<")
       ;; CDATA is left to `read-text`; "</", comments and processing instructions are matched in
       ;; `read-content` before this test.
       (not (starts-at? s i "<![CDATA["))))

(defn- read-child-element
  "Like Xerces, after text the location is one past the `<`, which its scanner has consumed."
  [^String s i after-text? ctx]
  (read-element s i (location (:starts ctx) (if after-text? (inc i) i)) ctx))

(defn- read-content
  "Child nodes until the end tag of `tag`. [content index-after-end-tag]"
  [^String s i tag ctx]
  (loop [j i
         content []
         after-text? false]
    (cond
      (>= j (count s))
      ;; End of input before the end tag.
      (fail s j (str "missing </" tag ">"))

      (starts-at? s j "</")
      [content (read-end-tag s j tag)]

      (markup-end s j)
      ;; Comments and processing instructions are dropped and reset `after-text?`.
      (recur (markup-end s j) content false)

      (start-tag? s j)
      (let [[element end] (read-child-element s j after-text? ctx)]
        (recur end (conj content element) false))

      :else
      (let [[text end] (read-text s j (:entities ctx))]
        ;; Whitespace-only text is kept; only empty strings, such as an empty CDATA section, are
        ;; dropped.
        (recur end (cond-> content (seq text) (conj text)) true)))))

(defn- read-element
  "The element whose start tag begins at `i`. [element index-after-element]"
  [^String s i loc ctx]
  (let [[tag j] (read-name s (inc i))
        [attrs j] (read-attributes s j (:entities ctx))
        [content end] (if (starts-at? s j "/>")
                        [[] (+ j 2)] ; an empty element's content is nil, not []
                        ;; The index after ">" is where the content begins; a start tag with no
                        ;; children also ends with (seq []) as nil.
                        (read-content s (inc j) tag ctx))]
    [(with-meta {:tag (keyword tag)
                 :attrs attrs
                 :content (seq content)}
                {:clojure.data.xml/location-info loc})
     end]))

(defn- entity-declarations
  "Internal general entities declared in a DOCTYPE's internal subset."
  [^String doctype]
  (into {}
        (map (fn [[_ name _ double-quoted single-quoted]] [name (or double-quoted single-quoted)]))
        ;; A repeated entity name keeps its last declaration, and names starting with "%" are not
        ;; matched.
        (re-seq #"<!ENTITY\s+([^\s%]+)\s+(\"([^\"]*)\"|'([^']*)')\s*>" doctype)))

(defn- doctype-end [^String s i]
  (let [bracket (.indexOf s "[" (int i))
        gt (.indexOf s ">" (int i))]
    ;; The subset is used only when "[" comes before the first ">": the DOCTYPE then ends at the
    ;; first ">" after the first "]".
    (if (and (>= bracket 0) (< bracket gt))
      (index-after s (index-after s bracket "]" "DOCTYPE internal subset") ">" "DOCTYPE")
      (index-after s i ">" "DOCTYPE"))))

(defn- prolog
  "Skips the prolog. [index-of-root-start-tag index-after-last-prolog-markup entities]"
  [^String s]
  (loop [i 0
         after-markup 0
         entities {}]
    (let [j (skip-whitespace s i)]
      (cond
        (starts-at? s j "<!DOCTYPE")
        (let [end (doctype-end s j)]
          ;; The DOCTYPE's entities go into the map later passed as `:entities`.
          (recur end end (merge entities (entity-declarations (subs s j end)))))

        (markup-end s j)
        (let [end (markup-end s j)]
          (recur end end entities))

        (starts-at? s j "<")
        [j after-markup entities]

        :else
        ;; Any character other than whitespace outside markup before the root is an error.
        (fail s j "content is not allowed in the prolog")))))

(defn parse
  "The root element of the XML document read from `source` (a Reader or an InputStream)."
  [source]
  (let [s (source->string source)
        [root-start after-prolog entities] (prolog s)
        starts (line-starts s)
        [root _] (read-element s root-start (location starts after-prolog) {:starts starts
                                                                            :entities entities})]
    root))
