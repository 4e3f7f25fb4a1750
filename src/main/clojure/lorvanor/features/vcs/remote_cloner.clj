;; Works out clone folders: each remote URL's last segment, without .git, is placed under the base
;; folder.
(ns ^{:doc "Where the remote repositories of a project are cloned to."}
  lorvanor.features.vcs.remote-cloner
  (:require [clojure.string :as str]))

(defn- repository-name
  "The name of a remote repository: the last part of its URL, without `.git`."
  [remote-url]
  (-> remote-url (str/replace #"/+$" "") (str/split #"[/:]") last (str/replace #"\.git$" "")))

(defn remotes->local-path
  "The folder under `local-path-for-remotes` that each remote repository is cloned into."
  [remote-urls local-path-for-remotes]
  ;; Trailing slashes of the base are trimmed, so "/clones/" gives "/clones/app".
  (map #(str (str/replace local-path-for-remotes #"/+$" "") "/" (repository-name %)) remote-urls))
