/*
 * Collects Kotlin cohesion input while the parse tree is walked. Outermost function declarations
 * and guarded function expressions become FunctionDefinitions. Property names and named function
 * expressions become instance-member Fields. A stack shared by the enter and exit callbacks tracks
 * nesting: entering a recorded function pushes its name, entering any function while the stack is
 * not empty pushes a placeholder instead of recording it, and every exit pops. Functions named
 * constructor or init are left out.
 */
package hotspots_x_ray.languages.cohesion;

import hotspots_x_ray.languages.FunctionDefinition;
import hotspots_x_ray.languages.generated.KotlinBaseListener;
import hotspots_x_ray.languages.generated.KotlinListener;
import hotspots_x_ray.languages.generated.KotlinParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class KotlinCohesionPropertiesListener extends KotlinBaseListener implements KotlinListener, CohesionResult {

    /**
     * Enclosing functions; functions nested inside another function are not recorded.
     */
    private Stack<String> nestedFunctionContext = new Stack<>();
    private List<Field> fields = new ArrayList<>();
    private List<FunctionDefinition> functions = new ArrayList<>();

    @Override
    public void enterFunction_declaration(KotlinParser.Function_declarationContext context) {
        if (!nestedFunctionContext.empty()) {
            nestedFunctionContext.push(""); // keeps push and pop balanced for nested functions
            return;
        }
        // Early returns happen only while the stack is empty, so the matching exit also finds it
        // empty and pops nothing.
        if (context == null) return;
        KotlinParser.Function_nameContext functionNameContext = context.function_name();
        KotlinParser.Function_scopeContext functionScopeContext = context.function_scope();
        if (functionScopeContext==null) return;
        if (functionNameContext==null) return;
        // A constructor or init is neither recorded nor pushed, so functions inside it are still
        // treated as outermost and recorded.
        if (isConstructor(functionNameContext.getText())) return;
        // Only the full_body part of the scope becomes the body text, while atBody is given the
        // whole scope context.
        String body = stripBody(functionScopeContext.full_body());
        functions.add(new FunctionDefinition(functionNameContext.getText(), context.getStart().getLine(), context.getStop().getLine(), body).atFunction(context).atBody(functionScopeContext));
        // The name is pushed after recording, so functions entered before the matching exit are
        // treated as nested.
        nestedFunctionContext.push(functionNameContext.getText());
    }

    @Override
    public void enterGuarded_function_expression(KotlinParser.Guarded_function_expressionContext context) {
        if (!nestedFunctionContext.empty()) {
            nestedFunctionContext.push(""); // keeps push and pop balanced for nested functions
            return;
        }
        if (context == null) return;
        KotlinParser.Function_nameContext functionNameContext = context.function_name();
        KotlinParser.Full_bodyContext fullBodyContext = context.full_body();
        // Handled like a function declaration, except that the body comes directly from full_body
        // and constructor names are not checked.
        String body = stripBody(fullBodyContext);
        functions.add(new FunctionDefinition(functionNameContext.getText(), context.getStart().getLine(), context.getStop().getLine(), body).atFunction(context).atBody(fullBodyContext));
        nestedFunctionContext.push(functionNameContext.getText());
    }

    private boolean isConstructor(String functionName) {
        // The match is on the exact name: init and constructor are excluded, but initialize is
        // not.
        return functionName.equals("constructor") || functionName.equals("init");
    }

    @Override
    public void exitGuarded_function_expression(KotlinParser.Guarded_function_expressionContext context) {
        descopeFunctions();
    }

    @Override
    public void exitFunction_declaration(KotlinParser.Function_declarationContext context) {
        descopeFunctions();
    }

    /**
     * Pops one entry per exit. An empty stack is left alone because skipped outermost declarations
     * pushed nothing.
     */
    private void descopeFunctions() {
        if (nestedFunctionContext.empty()) return;
        nestedFunctionContext.pop();
    }

    @Override
    public void enterFunction_expression(KotlinParser.Function_expressionContext context) {
        if (context==null) return;
        KotlinParser.Function_nameContext functionNameContext = context.function_name();
        if (functionNameContext==null) return;
        if (isConstructor(functionNameContext.getText())) return;
        // Named function expressions count as fields, not functions, and are recorded regardless
        // of the nesting stack.
        fields.add(new Field(functionNameContext.getText(), Field.Origin.instanceMember));
    }

    private String stripBody(KotlinParser.Full_bodyContext fullBodyContext) {
        assert (fullBodyContext != null);
        return stripBody(fullBodyContext.getText());
    }

    private String stripBody(String text) {
        if (text == null) return "";
        return text.replace("\n", ""); // remove new lines
    }

    @Override
    public void enterProperty_name(KotlinParser.Property_nameContext context) {
        String text = context.getText();
        if (text==null) return;
        // Each property name is added as written, with no duplicate check.
        fields.add(new Field(text, Field.Origin.instanceMember));
    }

    @Override
    public List<Field> getFields() {
        return fields;
    }

    @Override
    public List<FunctionDefinition> getFunctions() {
        return functions;
    }
}
