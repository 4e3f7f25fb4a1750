/*
 * Collects Go cohesion input from the parse tree. Every variable name node becomes an
 * instance-member Field. Each function declaration that has both a name and a scope becomes a
 * FunctionDefinition, with its body taken from the scope text without line feeds and its line
 * range taken from the declaration's first and last tokens.
 */
package hotspots_x_ray.languages.cohesion;

import hotspots_x_ray.languages.FunctionDefinition;
import hotspots_x_ray.languages.generated.GoBaseListener;
import hotspots_x_ray.languages.generated.GoListener;
import hotspots_x_ray.languages.generated.GoParser;

import java.util.ArrayList;
import java.util.List;

public class GoCohesionPropertiesListener extends GoBaseListener implements GoListener, CohesionResult {

    private List<Field> fields = new ArrayList<>();
    private List<FunctionDefinition> functions = new ArrayList<>();

    @Override
    public void enterFunction_declaration(GoParser.Function_declarationContext context) {
        if (context==null) return;
        GoParser.Function_nameContext functionNameContext = context.function_name();
        GoParser.Function_scopeContext functionScopeContext = context.function_scope();
        // A declaration without a scope or a name is skipped and never reaches the function list.
        if (functionScopeContext==null) return;
        if (functionNameContext==null) return;
        String body = stripBody(functionScopeContext);
        functions.add(new FunctionDefinition(functionNameContext.getText(), context.getStart().getLine(), context.getStop().getLine(), body).atFunction(context).atBody(functionScopeContext));
    }

    /**
     * Returns "" when getText returns null, so the stored body is never null.
     */
    private String stripBody(GoParser.Function_scopeContext functionScopeContext) {
        assert (functionScopeContext != null);
        String text = functionScopeContext.getText();
        if (text == null) return "";
        return text.replace("\n", ""); // remove new lines
    }

    @Override
    public void enterVariable_name(GoParser.Variable_nameContext context) {
        // There is no duplicate check, so each variable name node adds a Field even when the name
        // was seen before.
        if (context == null) return;
        fields.add( new Field(context.getText(), Field.Origin.instanceMember));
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
