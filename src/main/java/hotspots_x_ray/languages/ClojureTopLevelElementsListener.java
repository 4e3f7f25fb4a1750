/*
 * Records named top-level Clojure definitions and methods implemented inside defrecord forms as
 * FunctionDefinition records during an ANTLR walk. Top-level elements keep their plain names.
 * Implemented methods are qualified through scoper, which holds the names of open defrecord forms.
 * Entries without a name or a body are skipped, and the body text is the forms text, with newlines
 * kept.
 */
package hotspots_x_ray.languages;

import hotspots_x_ray.languages.generated.ClojureNamedElementsBaseListener;
import hotspots_x_ray.languages.generated.ClojureNamedElementsListener;
import hotspots_x_ray.languages.generated.ClojureNamedElementsParser;

import java.util.ArrayList;
import java.util.List;

public class ClojureTopLevelElementsListener extends ClojureNamedElementsBaseListener
    implements ClojureNamedElementsListener, FunctionsResult {

  /**
   * This stack of open defrecord names is pushed on enter and popped on exit only for records that
   * have a name.
   */
  private ScopeContexter scoper = new ScopeContexter(".");
  private List<FunctionDefinition> functions = new ArrayList<>();

  public ClojureTopLevelElementsListener() {
  }

  @Override
  public void enterDefined_top_level_element(ClojureNamedElementsParser.Defined_top_level_elementContext ctx) {
    ClojureNamedElementsParser.NameContext namectx = ctx.name();
    ClojureNamedElementsParser.FormsContext formctx = ctx.forms();

    // A definition without a body form or without a name yields no record.
    if (formctx == null) {
      return;
    }

    if (namectx == null) {
      return;
    }

    // The line span covers the whole definition, while the text and body context come from its
    // forms only.
    functions.add(new FunctionDefinition(namectx.getText(), ctx.getStart().getLine(), ctx.getStop().getLine(), formctx.getText())
        .atFunction(ctx).atBody(formctx));
  }

  @Override
  public void enterDefrecord_form(ClojureNamedElementsParser.Defrecord_formContext ctx) {
    ClojureNamedElementsParser.NameContext namectx = ctx.name();
    if (namectx != null) {
      scoper.extend(namectx.getText());
    }
  }

  @Override
  public void exitDefrecord_form(ClojureNamedElementsParser.Defrecord_formContext ctx) {
    if (ctx.name() != null) {
      // The pop is guarded by the same name check as the push, so a nameless defrecord leaves the
      // stack unchanged.
      scoper.shrink();
    }
  }

  @Override
  public void enterImplemented_method(ClojureNamedElementsParser.Implemented_methodContext ctx) {
    ClojureNamedElementsParser.NameContext namectx = ctx.name();
    ClojureNamedElementsParser.Implemented_method_formsContext formctx = ctx.implemented_method_forms();

    if (formctx == null) {
      return;
    }

    if (namectx == null) {
      return;
    }

    // The method name is qualified with the defrecord names currently open on scoper.
    String scopedName = scoper.scope(namectx.getText());
    functions.add(new FunctionDefinition(scopedName, ctx.getStart().getLine(), ctx.getStop().getLine(), formctx.getText())
        .atFunction(ctx).atBody(formctx));
  }

  @Override
  public List<FunctionDefinition> getFunctions() {
    // Returns the internal list itself, in the order the walk visited the elements.
    return functions;
  }
}
