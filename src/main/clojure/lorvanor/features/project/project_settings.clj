;; Turns a project's legacy columns into settings keyed as a document names them, and turns
;; settings back into column values. settings-of reads only the columns the project record carries,
;; converting each through from-the-column, and value-of-column does the reverse for one setting.
;; legacy-settings loads the project from the database and clears project management when a tool is
;; connected. refusals joins the schedule refusals, the project-management check and the exclusion
;; checks for a set of changes, and looks up repository paths only when a content pattern changes.
(ns ^{:doc "The settings of a project that a configuration document carries, as on-prem has them: when and in which time zone it
   is analysed (see analysis-schedule), and who owns it and what it is for. The owner and the description are free text,
   which any text is valid for.

   The Reborn configuration saves them in the settings store only, the same for every product (see save-settings in
   features): the project's own values, as what the project asked for. The project's columns are what the old writers
   write, and they are going to be gone: what reads a setting asks the settings resolver (see resolved-schedule), which
   has the columns as its lowest layer.

   A project has a row of its own for a setting only when it asked for a value. A null row is a reset, which is no value
   of its own either."}
  lorvanor.features.project.project-settings
  (:require [lorvanor.features.pm-data.core :as pm-data]
            [lorvanor.features.project.analysis-schedule :as analysis-schedule]
            [lorvanor.features.project.project-db :as project-db]
            [lorvanor.features.project.project-exclusions :as project-exclusions]
            [clojure.set :as set]
            [clojure.string :as str]
            [evolutionary-metrics.mining.file-patterns :as filter-patterns]))

;; Keys are the column keywords as the project map has them, some with underscores and some with
;; hyphens; columns-the-project-has walks this map, so a setting missing here is never read from a
;; column.
(def ^{:doc "The setting of each column of a project, as the project reads them. The columns of the history, the time windows and
   the ticket id pattern, the strategy and the exclusions have what the project had before it asked for anything, and are
   its lowest layer: only the settings store is written for them, and a reset goes back to what the column has."}
  setting-of-column
  {:description                       :about-description
   :hotspots-sliding-window-time      :hotspots-window
   :ticketidpattern                   :project-management
   :analysis-start-date               :history-start-date
   :project_owner                     :about-owner
   :analysisplan                      :analysis-schedule
   :team-analysis-sliding-window-time :teams-window
   :exclusionfilter                   :exclusions-files
   :whitelistcontent                  :exclusions-whitelist
   :excludecontent                    :exclusions-content
   :pm-data-sliding-window-time       :costs-window
   :analysis-timezone                 :analysis-timezone
   :temporal-coupling-strategy        :change-coupling-strategy})

(def ^{:private true
       :doc     "The settings that are lists, which their columns keep as one text with `;` between the entries."}
  list-settings
  #{:exclusions-files :exclusions-content :exclusions-whitelist})

(def ^{:private true
       :doc     "The change coupling strategy as the column has it, and as a document says it."}
  strategy-texts
  {:by-time "byTime" :by-ticket-id "byTicketId"})

(def ^{:private true
       :doc     "What the owner and the description are reset to: empty."}
  about-defaults
  {:about-owner "" :about-description ""})

(def ^{:private true
       :doc     "What the exclusions are reset to: no entries, as a project is created without any in a document."}
  exclusions-defaults
  {:exclusions-files [] :exclusions-content [] :exclusions-whitelist []})

(def ^{:doc "What each setting is reset to."}
  defaults
  ;; merge lets later maps win, so an owner, description or exclusion key would override the same
  ;; key in the schedule defaults.
  (merge analysis-schedule/defaults about-defaults exclusions-defaults))

(defn
  ^{:doc "The settings' columns that the project has, as [column setting]. A list of projects has some of them only."}
  columns-the-project-has
  [project]
  ;; contains? checks only that the key is present, so a column present with a nil value still
  ;; counts and is read as having no value.
  (filter (fn [[column _]] (contains? project column))
          setting-of-column))

(defn-
  ^{:doc "The entries of a column's text: the text between the `;`, trimmed, without the empty ones. No text is no entries."}
  text->list
  [text]
  ;; Whatever entries the parser yields are trimmed and blank ones dropped, so whitespace-only
  ;; entries vanish; a nil text gives nil, which into turns into [].
  (into []
        (comp (map str/trim) (remove str/blank?))
        (when-not (nil? text) (filter-patterns/user-option->patterns text))))

(defn-
  ^{:doc "What the column has of the setting, as a document says it. Where the column has no value, the default of an owner and a
   description, and no value for the others. A ticket id pattern is the one entry of the project management, which a
   project without a pattern has none of, a strategy is the text of its keyword, and an exclusion is the list of the
   entries of its column."}
  from-the-column
  [setting value]
  (cond (= :project-management setting)
          ;; seq of an empty string is nil, so both "" and nil give no entry; a pattern such as
          ;; "ABC-\\d+" gives [{:type "commitMessages", :ticketIdPattern "ABC-\\d+"}].
          (if (seq value) [{:type "commitMessages", :ticketIdPattern value}] nil)
        (= :change-coupling-strategy setting)
          ;; A keyword not in strategy-texts, or nil, gives nil.
          (get strategy-texts value)
        (contains? list-settings setting)
          ;; The list settings return a vector, never nil, even when the column is nil.
          (text->list value)
        :else (or value (get about-defaults setting))))

(defn
  ^{:doc "What the column of the project has, for the setting in effect: the setting as it is, but for the project management,
   whose column has the pattern of its entry, and an empty text where it has none, for the strategy, whose column has a
   keyword, and for an exclusion, whose column has its entries with `;` between them."}
  value-of-column
  [setting value]
  (cond (= :project-management setting)
          ;; Only the first entry's pattern is kept, so any further entries are lost; nil or an
          ;; empty vector gives "".
          (or (get-in value [0 :ticketIdPattern]) "")
        (= :change-coupling-strategy setting)
          ;; Inverting turns "byTicketId" into :by-ticket-id; any other text, including nil, falls
          ;; back to :by-time.
          (get (set/map-invert strategy-texts) value :by-time)
        (contains? list-settings setting)
          ;; An empty list joins to "", which text->list reads back as [], so an empty exclusion
          ;; round-trips.
          (str/join ";" value)
        :else value))

(defn
  ^{:doc "What the columns of the project have of the settings, by setting key, for the columns it has. A column of the owner or
   the description that has no value is empty, and a ticket id pattern that is empty is no entry."}
  settings-of
  [project]
  (into {}
        ;; Each pair is read as [column setting] from setting-of-column, and the resulting map is
        ;; keyed by the setting, not by the column.
        (map (fn [[column setting]] [setting (from-the-column setting (get project column))]))
        (columns-the-project-has project)))

(defn
  ^{:doc "What on-prem has of the settings of the project, by setting key: its columns, which are what the settings resolver
   starts from, but for the project management of a project with a tool connected, which a document cannot give an
   entry. Nil when there is no such project."}
  legacy-settings
  [db-spec project-id]
  ;; some-> stops at nil when the project is not found, so the pm-data query only runs for a
  ;; project that exists.
  (some-> (project-db/project-from db-spec project-id)
          settings-of
          (cond->
            ;; The nil replaces whatever the ticket id column gave, even a non-empty pattern.
            (pm-data/pm-data-enabled? db-spec project-id)
              (assoc :project-management nil))))

(defn-
  ^{:doc "The paths of the repositories the project has, which the content patterns have to start with, or nil: the project does
   not exist yet, or the changes have no content pattern."}
  repo-paths-of
  [db-spec project-id changes]
  ;; The short-circuit avoids a database read unless there is a project id and the changes hold a
  ;; content or whitelist key.
  (when (and project-id (some #(contains? changes %)
                              [:exclusions-content :exclusions-whitelist]))
    (some-> (project-db/project-from db-spec project-id)
            project-exclusions/repository-paths)))

(defn
  ^{:doc "What on-prem refuses of the values in changes, as [{:key :code :message :hint}]. It takes any text as an owner and as a
   description. A schedule can be refused, and the project management of a project with a tool connected: the tool finds
   the ticket ids, so what a document says of it is not for the document to change. The entries of the exclusions are
   refused as the classic pages refuse them, which needs the paths of the repositories the project has."}
  refusals [db-spec project-id changes]
  ;; The refusals come in order: schedule first, then project management, then exclusions; a nil
  ;; from when is treated by concat as nothing.
  (concat (analysis-schedule/refusals changes)
          ;; A nil project-id, as for a project not yet created, skips this check and its database
          ;; query.
          (when (and project-id (contains? changes :project-management)
                       (pm-data/pm-data-enabled? db-spec project-id))
            [{:key     :project-management
              :code    "unsupported-project-management"
              :message "A project management tool is connected to the project, which finds the ids of its tickets."
              :hint    "Disconnect the tool in the project's configuration first: a document cannot yet."}])
          ;; The repository paths can be nil here, and are passed on to the exclusion checks as
          ;; they are.
          (project-exclusions/refusals (repo-paths-of db-spec project-id changes) changes)))
