/*
 * Collects C# methods as FunctionDefinition records from an ANTLR walk over a reduced C# parse
 * tree. Two name stacks are kept: scoper holds open class names for spotting constructors, and
 * functionScoper holds open function names for qualifying nested functions. Every named function
 * declaration is pushed on enter and popped on exit, so the stack always matches the tree
 * position. Records hold the scoped name, line span, newline-free body text and type.
 */
package hotspots_x_ray.languages;

import hotspots_x_ray.languages.generated.CSharpMicroBaseListener;
import hotspots_x_ray.languages.generated.CSharpMicroListener;
import hotspots_x_ray.languages.generated.CSharpMicroParser;

import java.util.ArrayList;
import java.util.List;

public class CSharpMethodMicroListener extends CSharpMicroBaseListener
    implements CSharpMicroListener, FunctionsResult {
  private List<FunctionDefinition> functions = new ArrayList<>();
  /**
   * This stack of open class names is read only by isConstructor.
   */
  private ScopeContexter scoper = new ScopeContexter(".");
  /**
   * This stack of open function names; its depth tells whether a declaration sits inside another
   * function.
   */
  private ScopeContexter functionScoper = new ScopeContexter(".");

  public CSharpMethodMicroListener() {
  }

  @Override
  public void enterFunction_declaration(CSharpMicroParser.Function_declarationContext ctx) {
    if (ctx == null) {
      return;
    }

    CSharpMicroParser.Function_nameContext fctx = ctx.function_name();
    if (fctx == null) {
      return;
    }

    CSharpMicroParser.Full_method_definitionContext fmctx = ctx.full_method_definition();

    // Only nested functions are dropped for lacking a block body; top-level ones still go on to
    // bodyOf. A dropped or bodiless one is still pushed, as exitFunction_declaration pops it.
    String body = shouldSkipFunction(fmctx) ? null : bodyOf(fmctx);
    if (body == null) {
      functionScoper.extend(fctx.getText());
      return;
    }

    // Only \n characters are removed from the body text.
    String bodyN = body.replace("\n", "");
    // atBody receives function_body even when the text came from an expression body, in which case
    // this context can be null.
    CSharpMicroParser.Function_bodyContext fbctx = fmctx.function_body();
    functions.add(
        new FunctionDefinition(
            scopedFunctionNameFor(fctx), ctx.getStart().getLine(), ctx.getStop().getLine(), bodyN, functionType(fctx.getText()))
            .atFunction(ctx).atBody(fbctx));

    // The name is pushed only after the record is built, so a function's own name is not part of
    // its scoped name.
    functionScoper.extend(fctx.getText());
  }

  private boolean shouldSkipFunction(CSharpMicroParser.Full_method_definitionContext ctx) {
    // A depth of 1 or more means an enclosing function declaration is still open.
    boolean isNestedFunction = functionScoper.depth() >= 1;

    if (!isNestedFunction) {
      return false;
    }

    return ctx.function_body() == null;
  }

  private String scopedFunctionNameFor(CSharpMicroParser.Function_nameContext fctx) {
    String name = fctx.getText();
    return functionScoper.scope(name);
  }

  @Override
  public void exitFunction_declaration(CSharpMicroParser.Function_declarationContext ctx) {
    // The stack is popped only when enter found a name; nameless declarations returned early
    // without pushing, so the stack stays balanced.
    if (ctx.function_name() != null) {
      functionScoper.shrink();
    }
  }

  private boolean isConstructor(String name) {
    boolean isConstructor;

    // This is true only while a class is open and the name equals the non-empty result of
    // currentTopScope; for example, a method Foo inside class Foo is a Constructor.
    if (scoper.depth() >= 1) {
      String classNameInScope = scoper.currentTopScope();
      isConstructor = !classNameInScope.isEmpty() && classNameInScope.equals(name);
    } else {
      isConstructor = false;
    }

    return isConstructor;
  }

  private FunctionDefinition.FunctionTypes functionType(String name) {
    return isConstructor(name) ? FunctionDefinition.FunctionTypes.Constructor : FunctionDefinition.FunctionTypes.Unknown;
  }

  @Override
  public void enterClass_declaration(CSharpMicroParser.Class_declarationContext ctx) {
    CSharpMicroParser.Class_nameContext cnctx = ctx.class_name();

    if (cnctx != null) {
      // A class without a name is not pushed, and exitClass_declaration applies the same test, so
      // pushes and pops pair up.
      scoper.extend(cnctx.getText());
    }
  }

  @Override
  public void exitClass_declaration(CSharpMicroParser.Class_declarationContext ctx) {
    if (ctx.class_name() != null) {
      scoper.shrink();
    }
  }

  /**
   * An expression-bodied member takes precedence over a block body; the method returns null when
   * ctx is null or neither body exists.
   */
  private static String bodyOf(CSharpMicroParser.Full_method_definitionContext ctx) {
    if (ctx == null) {
      return null;
    }

    CSharpMicroParser.Expression_body_definitionContext ebdctx = ctx.expression_body_definition();
    if (ebdctx != null) {
      return ebdctx.getText();
    }

    CSharpMicroParser.Function_bodyContext fctx = ctx.function_body();
    if (fctx == null) {
      return null;
    }

    return fctx.getText();
  }

  @Override
  public List<FunctionDefinition> getFunctions() {
    return functions;
  }
}
