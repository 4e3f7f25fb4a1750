;; Checks the exclusion lists in a changes map and turns each entry that a validator rejects into a
;; refusal map. File patterns go through the file extension glob check. Content and whitelist
;; patterns go through the content filter check, together with the repository paths that
;; repository-paths can derive from a project. Each refusal keeps its entry's place in its list,
;; and refusals come back lazily: files first, then content, then whitelist.
(ns ^{:doc "What on-prem refuses of the exclusions of a project that a configuration document carries, entry by entry, with the
   validators the classic pages use, so that this path never accepts what they refuse: a file extension pattern for the
   files, and a content filter for the content and the whitelist, which has to start with a repository of the project
   and, for a folder, end with a wildcard."}
  lorvanor.features.project.project-exclusions
  (:require [lorvanor.features.project.exclude-content-configuration :as exclude-content]
            [lorvanor.features.vcs.remote-cloner :as remote-cloner]
            [evolutionary-metrics.mining.file-patterns :as filter-patterns]))

(defn repository-paths
  "The paths the classic pages check a content pattern against: where the project has a folder for its remote
   repositories, the folder each is cloned into, which is what its root is called, and else the paths as they are. It
   works out where a clone goes and does not make one."
  [{:keys [repo-paths local-path-for-remotes]}]
  ;; seq treats both nil and an empty string as no folder, so either one returns repo-paths
  ;; unchanged.
  (if (seq local-path-for-remotes)
    (vec (remote-cloner/remotes->local-path repo-paths local-path-for-remotes))
    repo-paths))

;; The message counts from one while :at keeps the zero-based index: index 2 with entry "a b" reads
;; Entry 3 ("a b") followed by the reason.
(defn- entry-refusal
  "The refusal of an entry of a list of the setting, as the plan reports it: at the entry, whose index is its place in the
   list."
  [{:keys [key index entry reason hint]}]
  {:key key
   :at [index]
   :code "invalid-pattern"
   :message (str "Entry " (inc index) " (" (pr-str entry) ") " reason)
   :hint hint})

(defn- file-refusals
  [key entries]
  ;; keep-indexed drops the nil of a passing entry, so only failures remain, each with the index it
  ;; has in the whole list.
  (keep-indexed (fn [index entry]
                  (when-not (filter-patterns/valid-file-extension-globs? entry)
                    (entry-refusal {:key key :index index :entry entry
                                    :reason "is not a file extension pattern."
                                    :hint "Write a file extension pattern such as \"*.min.js\"."})))
                entries))

(defn- content-refusals
  "The refusals of the entries of a list of content patterns, with the repositories of the project (repo-paths) that they
   have to start with. A project that has none yet has patterns that are only checked for their form."
  [repo-paths key entries]
  (keep-indexed (fn [index entry]
                  ;; The validator answers a pair, and its reason is spliced into the message after
                  ;; "is refused: ".
                  (let [[valid? reason] (exclude-content/valid-content-filter? {:repo-paths repo-paths} entry)]
                    (when-not valid?
                      (entry-refusal {:key key :index index :entry entry
                                      :reason (str "is refused: " reason)
                                      :hint "Write a pattern such as \"repository/folder/**\", starting with a repository of the project."}))))
                entries))

(defn refusals
  "What on-prem refuses of the lists of exclusions in changes, as [{:key :index :code :message :hint}]. repo-paths are
   the paths of the repositories the project has, or none for a project that does not exist yet."
  [repo-paths changes]
  (concat
    ;; when-let skips a key that is absent or nil. An empty list passes but yields nothing, so a
    ;; change whose entries are all valid gives an empty sequence.
    (when-let [entries (:exclusions-files changes)]
      (file-refusals :exclusions-files entries))
    (when-let [entries (:exclusions-content changes)]
      (content-refusals repo-paths :exclusions-content entries))
    (when-let [entries (:exclusions-whitelist changes)]
      (content-refusals repo-paths :exclusions-whitelist entries))))
