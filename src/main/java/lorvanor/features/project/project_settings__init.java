/*
 * Loads the Clojure namespace lorvanor.features.project.project-settings into the runtime. The
 * static initializer first runs __init0, which fills every static field with interned vars,
 * keywords, symbols and constant maps, and then runs load, which switches to the namespace, runs
 * its loading and transaction steps, and gives each var its metadata and root value. The data vars
 * get constant maps and sets. The function vars get fresh instances of the namespace's function
 * classes. Order matters: defaults is merged from the roots of about-defaults and
 * exclusions-defaults, so those two must be bound before it.
 */
package lorvanor.features.project;

import clojure.lang.AFn;
import clojure.lang.AReference;
import clojure.lang.IFn;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.LockingTransaction;
import clojure.lang.Namespace;
import clojure.lang.PersistentHashSet;
import clojure.lang.PersistentList;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;
import java.util.concurrent.Callable;

public class project_settings__init {
    /**
     * The clojure.core/in-ns var, whose root load invokes with namespaceSymbol to create or enter
     * the namespace before any of its vars are touched.
     */
    public static Var inNs;
    /**
     * The namespace symbol carries the doc map as its metadata; namespaceMeta is the same map,
     * which load sets on the Namespace object itself.
     */
    public static AFn namespaceSymbol;
    public static AFn namespaceMeta;
    /**
     * Compared with namespaceSymbol in load, so the transaction step is skipped only for
     * clojure.core itself; for this namespace the names differ and it always runs.
     */
    public static AFn clojureCoreSymbol;
    /**
     * Maps each column keyword to its setting keyword, for example :project_owner to :about-owner
     * and :exclusionfilter to :exclusions-files; :analysis-timezone maps to itself.
     */
    public static Var settingOfColumn;
    public static AFn settingOfColumnMeta;
    /**
     * The three exclusion keys, kept as fields because load builds the exclusions defaults map
     * from them rather than holding it as a constant.
     */
    public static Keyword exclusionsFilesKey;
    public static Keyword exclusionsWhitelistKey;
    public static Keyword exclusionsContentKey;
    /**
     * Each *Meta field holds the var's metadata map: doc, line, column and file, plus arglists for
     * functions and :private true for the helpers.
     */
    public static AFn settingOfColumnValue;
    public static Var listSettings;
    public static AFn listSettingsMeta;
    public static AFn listSettingsValue;
    public static Var strategyTexts;
    public static AFn strategyTextsMeta;
    public static AFn strategyTextsValue;
    public static Var aboutDefaults;
    public static AFn aboutDefaultsMeta;
    public static AFn aboutDefaultsValue;
    public static Var exclusionsDefaults;
    public static AFn exclusionsDefaultsMeta;
    public static Var defaults;
    public static AFn defaultsMeta;
    /**
     * clojure.core/merge, used once, to build defaults from the three default maps.
     */
    public static Var merge;
    /**
     * Var of the analysis-schedule namespace; RT.var interns it unbound if that namespace has not
     * defined it, so it must hold a map by the time load merges defaults.
     */
    public static Var analysisScheduleDefaults;
    public static Var columnsTheProjectHas;
    public static AFn columnsTheProjectHasMeta;
    public static Var textToList;
    public static AFn textToListMeta;
    public static Var fromTheColumn;
    public static AFn fromTheColumnMeta;
    public static Var valueOfColumn;
    public static AFn valueOfColumnMeta;
    public static Var settingsOf;
    public static AFn settingsOfMeta;
    public static Var legacySettings;
    public static AFn legacySettingsMeta;
    public static Var repoPathsOf;
    public static AFn repoPathsOfMeta;
    public static Var refusals;
    public static AFn refusalsMeta;

    static {
        // Must run before load, which dereferences every static field that __init0 sets.
        __init0();
        // Pushes thread bindings for the current namespace and class loader, so that load runs
        // with this class's loader.
        clojure.lang.Compiler.pushNSandLoader(RT.classForName("lorvanor.features.project.project_settings__init").getClassLoader());
        try {
            load();
        } finally {
            // Popped in finally, so the thread's bindings stay balanced even when load throws.
            Var.popThreadBindings();
        }
    }

    public static void load() {
        try {
            ((IFn) inNs.getRawRoot()).invoke(namespaceSymbol);
            ((AReference) Namespace.find((Symbol) namespaceSymbol)).resetMeta((IPersistentMap) namespaceMeta);
            ((IFn) new project_settings$loading__6814__auto____53269()).invoke();
            // The transaction body runs inside a LockingTransaction, as the Callable passed to
            // runInTransaction.
            if (!((Symbol) namespaceSymbol).equals(clojureCoreSymbol)) {
                LockingTransaction.runInTransaction((Callable) new project_settings$fn__53271());
            }
            /* Each var of the namespace gets its metadata, then its root value. */
            Var settingOfColumn = project_settings__init.settingOfColumn;
            settingOfColumn.setMeta((IPersistentMap) settingOfColumnMeta);
            settingOfColumn.bindRoot(settingOfColumnValue);
            Var listSettings = project_settings__init.listSettings;
            listSettings.setMeta((IPersistentMap) listSettingsMeta);
            listSettings.bindRoot(listSettingsValue);
            Var strategyTexts = project_settings__init.strategyTexts;
            strategyTexts.setMeta((IPersistentMap) strategyTextsMeta);
            strategyTexts.bindRoot(strategyTextsValue);
            Var aboutDefaults = project_settings__init.aboutDefaults;
            aboutDefaults.setMeta((IPersistentMap) aboutDefaultsMeta);
            aboutDefaults.bindRoot(aboutDefaultsValue);
            Var exclusionsDefaults = project_settings__init.exclusionsDefaults;
            exclusionsDefaults.setMeta((IPersistentMap) exclusionsDefaultsMeta);
            // Each of the three list settings is reset to an empty vector. These are the same keys
            // that listSettingsValue holds. For example, defaults ends up with :exclusions-files
            // [].
            exclusionsDefaults.bindRoot(RT.mapUniqueKeys(exclusionsFilesKey, PersistentVector.EMPTY, exclusionsContentKey, PersistentVector.EMPTY, exclusionsWhitelistKey, PersistentVector.EMPTY));
            Var defaults = project_settings__init.defaults;
            defaults.setMeta((IPersistentMap) defaultsMeta);
            // merge lets later maps win on a duplicate key, so exclusions defaults override about
            // defaults, which override the analysis-schedule defaults. The roots are read again
            // from the static vars, so about-defaults and exclusions-defaults must already be
            // bound at this point.
            defaults.bindRoot(((IFn) merge.getRawRoot()).invoke(analysisScheduleDefaults.getRawRoot(), project_settings__init.aboutDefaults.getRawRoot(), project_settings__init.exclusionsDefaults.getRawRoot()));
            Var columnsTheProjectHas = project_settings__init.columnsTheProjectHas;
            columnsTheProjectHas.setMeta((IPersistentMap) columnsTheProjectHasMeta);
            // Each function var is bound to a new instance of its function class, and callers
            // reach it through the var's root. A later bindRoot therefore replaces it for every
            // caller that goes through the var.
            columnsTheProjectHas.bindRoot(new project_settings$columns_the_project_has());
            Var textToList = project_settings__init.textToList;
            textToList.setMeta((IPersistentMap) textToListMeta);
            textToList.bindRoot(new project_settings$text__GT_list());
            Var fromTheColumn = project_settings__init.fromTheColumn;
            fromTheColumn.setMeta((IPersistentMap) fromTheColumnMeta);
            fromTheColumn.bindRoot(new project_settings$from_the_column());
            Var valueOfColumn = project_settings__init.valueOfColumn;
            valueOfColumn.setMeta((IPersistentMap) valueOfColumnMeta);
            valueOfColumn.bindRoot(new project_settings$value_of_column());
            Var settingsOf = project_settings__init.settingsOf;
            settingsOf.setMeta((IPersistentMap) settingsOfMeta);
            settingsOf.bindRoot(new project_settings$settings_of());
            Var legacySettings = project_settings__init.legacySettings;
            legacySettings.setMeta((IPersistentMap) legacySettingsMeta);
            legacySettings.bindRoot(new project_settings$legacy_settings());
            Var repoPathsOf = project_settings__init.repoPathsOf;
            repoPathsOf.setMeta((IPersistentMap) repoPathsOfMeta);
            repoPathsOf.bindRoot(new project_settings$repo_paths_of());
            Var refusals = project_settings__init.refusals;
            refusals.setMeta((IPersistentMap) refusalsMeta);
            refusals.bindRoot(new project_settings$refusals());
        } catch (Throwable t) { throw rethrow(t); }
    }

    public static void __init0() {
        inNs = (Var) RT.var("clojure.core", "in-ns");
        namespaceSymbol = (AFn) ((IObj) Symbol.intern(null, "lorvanor.features.project.project-settings")).withMeta((IPersistentMap) RT.map(RT.keyword(null, "doc"), "The settings of a project that a configuration document carries, as on-prem has them: when and in which time zone it\n   is analysed (see analysis-schedule), and who owns it and what it is for. The owner and the description are free text,\n   which any text is valid for.\n\n   The Reborn configuration saves them in the settings store only, the same for every product (see save-settings in\n   features): the project's own values, as what the project asked for. The project's columns are what the old writers\n   write, and they are going to be gone: what reads a setting asks the settings resolver (see resolved-schedule), which\n   has the columns as its lowest layer.\n\n   A project has a row of its own for a setting only when it asked for a value. A null row is a reset, which is no value\n   of its own either."));
        namespaceMeta = (AFn) RT.map(RT.keyword(null, "doc"), "The settings of a project that a configuration document carries, as on-prem has them: when and in which time zone it\n   is analysed (see analysis-schedule), and who owns it and what it is for. The owner and the description are free text,\n   which any text is valid for.\n\n   The Reborn configuration saves them in the settings store only, the same for every product (see save-settings in\n   features): the project's own values, as what the project asked for. The project's columns are what the old writers\n   write, and they are going to be gone: what reads a setting asks the settings resolver (see resolved-schedule), which\n   has the columns as its lowest layer.\n\n   A project has a row of its own for a setting only when it asked for a value. A null row is a reset, which is no value\n   of its own either.");
        clojureCoreSymbol = (AFn) Symbol.intern(null, "clojure.core");
        settingOfColumn = (Var) RT.var("lorvanor.features.project.project-settings", "setting-of-column");
        settingOfColumnMeta = (AFn) RT.map(RT.keyword(null, "line"), 21, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "lorvanor/features/project/project_settings.clj", RT.keyword(null, "doc"), "The setting of each column of a project, as the project reads them. The columns of the history, the time windows and\n   the ticket id pattern, the strategy and the exclusions have what the project had before it asked for anything, and are\n   its lowest layer: only the settings store is written for them, and a reset goes back to what the column has.");
        exclusionsFilesKey = (Keyword) RT.keyword(null, "exclusions-files");
        exclusionsWhitelistKey = (Keyword) RT.keyword(null, "exclusions-whitelist");
        exclusionsContentKey = (Keyword) RT.keyword(null, "exclusions-content");
        // The key set is the set of columns whose settings columns-the-project-has can report. Two
        // values name a different concept than their column: :ticketidpattern maps to
        // :project-management, and :temporal-coupling-strategy maps to :change-coupling-strategy.
        settingOfColumnValue = (AFn) RT.map(RT.keyword(null, "description"), RT.keyword(null, "about-description"), RT.keyword(null, "hotspots-sliding-window-time"), RT.keyword(null, "hotspots-window"), RT.keyword(null, "ticketidpattern"), RT.keyword(null, "project-management"), RT.keyword(null, "analysis-start-date"), RT.keyword(null, "history-start-date"), RT.keyword(null, "project_owner"), RT.keyword(null, "about-owner"), RT.keyword(null, "analysisplan"), RT.keyword(null, "analysis-schedule"), RT.keyword(null, "team-analysis-sliding-window-time"), RT.keyword(null, "teams-window"), RT.keyword(null, "exclusionfilter"), RT.keyword(null, "exclusions-files"), RT.keyword(null, "whitelistcontent"), RT.keyword(null, "exclusions-whitelist"), RT.keyword(null, "excludecontent"), RT.keyword(null, "exclusions-content"), RT.keyword(null, "pm-data-sliding-window-time"), RT.keyword(null, "costs-window"), RT.keyword(null, "analysis-timezone"), RT.keyword(null, "analysis-timezone"), RT.keyword(null, "temporal-coupling-strategy"), RT.keyword(null, "change-coupling-strategy"));
        listSettings = (Var) RT.var("lorvanor.features.project.project-settings", "list-settings");
        listSettingsMeta = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "line"), 39, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "lorvanor/features/project/project_settings.clj", RT.keyword(null, "doc"), "The settings that are lists, which their columns keep as one text with `;` between the entries.");
        // A hash set, so it can be called as a predicate: a setting key returns itself when it is
        // a list setting and nil otherwise.
        listSettingsValue = (AFn) PersistentHashSet.create(RT.keyword(null, "exclusions-files"), RT.keyword(null, "exclusions-content"), RT.keyword(null, "exclusions-whitelist"));
        strategyTexts = (Var) RT.var("lorvanor.features.project.project-settings", "strategy-texts");
        strategyTextsMeta = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "line"), 43, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "lorvanor/features/project/project_settings.clj", RT.keyword(null, "doc"), "The change coupling strategy as the column has it, and as a document says it.");
        // Maps the strategy keyword to its document text, for example :by-ticket-id to
        // "byTicketId".
        strategyTextsValue = (AFn) RT.map(RT.keyword(null, "by-time"), "byTime", RT.keyword(null, "by-ticket-id"), "byTicketId");
        aboutDefaults = (Var) RT.var("lorvanor.features.project.project-settings", "about-defaults");
        aboutDefaultsMeta = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "line"), 47, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "lorvanor/features/project/project_settings.clj", RT.keyword(null, "doc"), "What the owner and the description are reset to: empty.");
        // Both reset to the empty string, not to nil.
        aboutDefaultsValue = (AFn) RT.map(RT.keyword(null, "about-owner"), "", RT.keyword(null, "about-description"), "");
        exclusionsDefaults = (Var) RT.var("lorvanor.features.project.project-settings", "exclusions-defaults");
        exclusionsDefaultsMeta = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "line"), 52, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "lorvanor/features/project/project_settings.clj", RT.keyword(null, "doc"), "What the exclusions are reset to: no entries, as a project is created without any in a document.");
        defaults = (Var) RT.var("lorvanor.features.project.project-settings", "defaults");
        defaultsMeta = (AFn) RT.map(RT.keyword(null, "line"), 58, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "lorvanor/features/project/project_settings.clj", RT.keyword(null, "doc"), "What each setting is reset to.");
        merge = (Var) RT.var("clojure.core", "merge");
        analysisScheduleDefaults = (Var) RT.var("lorvanor.features.project.analysis-schedule", "defaults");
        columnsTheProjectHas = (Var) RT.var("lorvanor.features.project.project-settings", "columns-the-project-has");
        columnsTheProjectHasMeta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {Tuple.create(Symbol.intern(null, "project"))})), RT.keyword(null, "doc"), "The settings' columns that the project has, as [column setting]. A list of projects has some of them only.", RT.keyword(null, "line"), 62, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "lorvanor/features/project/project_settings.clj");
        textToList = (Var) RT.var("lorvanor.features.project.project-settings", "text->list");
        // The metadata marks text->list private; its arglist takes one text.
        textToListMeta = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {Tuple.create(Symbol.intern(null, "text"))})), RT.keyword(null, "doc"), "The entries of a column's text: the text between the `;`, trimmed, without the empty ones. No text is no entries.", RT.keyword(null, "line"), 67, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "lorvanor/features/project/project_settings.clj");
        fromTheColumn = (Var) RT.var("lorvanor.features.project.project-settings", "from-the-column");
        fromTheColumnMeta = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {Tuple.create(Symbol.intern(null, "setting"), Symbol.intern(null, "value"))})), RT.keyword(null, "doc"), "What the column has of the setting, as a document says it. Where the column has no value, the default of an owner and a\n   description, and no value for the others. A ticket id pattern is the one entry of the project management, which a\n   project without a pattern has none of, a strategy is the text of its keyword, and an exclusion is the list of the\n   entries of its column.", RT.keyword(null, "line"), 72, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "lorvanor/features/project/project_settings.clj");
        valueOfColumn = (Var) RT.var("lorvanor.features.project.project-settings", "value-of-column");
        valueOfColumnMeta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {Tuple.create(Symbol.intern(null, "setting"), Symbol.intern(null, "value"))})), RT.keyword(null, "doc"), "What the column of the project has, for the setting in effect: the setting as it is, but for the project management,\n   whose column has the pattern of its entry, and an empty text where it has none, for the strategy, whose column has a\n   keyword, and for an exclusion, whose column has its entries with `;` between them.", RT.keyword(null, "line"), 84, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "lorvanor/features/project/project_settings.clj");
        settingsOf = (Var) RT.var("lorvanor.features.project.project-settings", "settings-of");
        settingsOfMeta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {Tuple.create(Symbol.intern(null, "project"))})), RT.keyword(null, "doc"), "What the columns of the project have of the settings, by setting key, for the columns it has. A column of the owner or\n   the description that has no value is empty, and a ticket id pattern that is empty is no entry.", RT.keyword(null, "line"), 95, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "lorvanor/features/project/project_settings.clj");
        legacySettings = (Var) RT.var("lorvanor.features.project.project-settings", "legacy-settings");
        // Arglists show that legacy-settings, repo-paths-of and refusals all take a db-spec and a
        // project-id, and that the last two also take changes.
        legacySettingsMeta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {Tuple.create(Symbol.intern(null, "db-spec"), Symbol.intern(null, "project-id"))})), RT.keyword(null, "doc"), "What on-prem has of the settings of the project, by setting key: its columns, which are what the settings resolver\n   starts from, but for the project management of a project with a tool connected, which a document cannot give an\n   entry. Nil when there is no such project.", RT.keyword(null, "line"), 104, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "lorvanor/features/project/project_settings.clj");
        repoPathsOf = (Var) RT.var("lorvanor.features.project.project-settings", "repo-paths-of");
        repoPathsOfMeta = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {Tuple.create(Symbol.intern(null, "db-spec"), Symbol.intern(null, "project-id"), Symbol.intern(null, "changes"))})), RT.keyword(null, "doc"), "The paths of the repositories the project has, which the content patterns have to start with, or nil: the project does\n   not exist yet, or the changes have no content pattern.", RT.keyword(null, "line"), 113, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "lorvanor/features/project/project_settings.clj");
        refusals = (Var) RT.var("lorvanor.features.project.project-settings", "refusals");
        refusalsMeta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {Tuple.create(Symbol.intern(null, "db-spec"), Symbol.intern(null, "project-id"), Symbol.intern(null, "changes"))})), RT.keyword(null, "doc"), "What on-prem refuses of the values in changes, as [{:key :code :message :hint}]. It takes any text as an owner and as a\n   description. A schedule can be refused, and the project management of a project with a tool connected: the tool finds\n   the ticket ids, so what a document says of it is not for the document to change. The entries of the exclusions are\n   refused as the classic pages refuse them, which needs the paths of the repositories the project has.", RT.keyword(null, "line"), 120, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "lorvanor/features/project/project_settings.clj");
    }

    /**
     * Rethrows any Throwable unchecked. Because T is inferred as an unchecked type at the call
     * site, checked exceptions pass through without being wrapped. The RuntimeException return
     * type lets load write throw rethrow(t) so that its catch block ends in a throw, but the
     * method itself never returns.
     */
    private static <T extends java.lang.Throwable> RuntimeException rethrow(java.lang.Throwable throwable) throws T {
        throw (T) throwable;
    }
}
