/*
 * Extracts C# fields and methods for cohesion analysis as the parse tree is walked. Variable
 * fields become instance-member Fields, and property accessors become plainAccessor Fields. A
 * named function declaration takes one of three paths: it is dropped as a constructor, kept as a
 * plainAccessor Field when it is a short get/set method, or stored as a FunctionDefinition whose
 * body text has its line feeds removed. enterClass_declaration sets className and isConstructor
 * reads it, so constructors are only caught after their class node has been entered.
 */
package hotspots_x_ray.languages.cohesion;

import hotspots_x_ray.languages.FunctionDefinition;
import hotspots_x_ray.languages.generated.CSharpCohesionBaseListener;
import hotspots_x_ray.languages.generated.CSharpCohesionListener;
import hotspots_x_ray.languages.generated.CSharpCohesionParser;

import java.util.ArrayList;
import java.util.List;

public class CSharpCohesionPropertiesListener extends CSharpCohesionBaseListener implements CSharpCohesionListener, CohesionResult {

    /**
     * Holds the class name entered most recently. While it is empty, isConstructor matches
     * nothing.
     */
    private String className="";
    private List<Field> fields = new ArrayList<>();
    private List<FunctionDefinition> functions = new ArrayList<>();

    @Override
    public void enterVariable_field(CSharpCohesionParser.Variable_fieldContext context) {
        CSharpCohesionParser.Variable_nameContext variableNameContext = context.variable_name();
        if (variableNameContext!=null) {

            fields.add( new Field(variableNameContext.getText(), Field.Origin.instanceMember));
        }
    }

    @Override
    public void enterProperty_accessor(CSharpCohesionParser.Property_accessorContext context) {
        CSharpCohesionParser.Variable_nameContext variableNameContext = context.variable_name();
        if (variableNameContext!=null) {

            // Accessors are tagged plainAccessor, which sets them apart from variable fields
            // tagged instanceMember.
            fields.add( new Field(variableNameContext.getText(), Field.Origin.plainAccessor));
        }
    }


    @Override
    public void enterFunction_declaration(CSharpCohesionParser.Function_declarationContext context) {
        if (context == null) return;
        CSharpCohesionParser.Function_nameContext functionNameContext = context.function_name();
        if (functionNameContext==null) return;
        String functionName = functionNameContext.getText();
        if (isConstructor(functionName)) return;
        if (plainAccessor(context)) {
            fields.add(new Field(functionName, Field.Origin.plainAccessor));
        } else {
            String body = bodyOf(context.full_method_definition());
            // A declaration with neither an expression body nor a block body is not recorded.
            if (body == null) return;
            body = stripBody(body);
            // For an expression-bodied method this is null, so atBody receives null while the body
            // string holds the expression text.
            CSharpCohesionParser.Function_bodyContext functionBodyContext = functionBodyOf(context.full_method_definition());
            functions.add(new FunctionDefinition(functionName, context.getStart().getLine(), context.getStop().getLine(), body).atFunction(context).atBody(functionBodyContext));
        }
    }

    private static CSharpCohesionParser.Function_bodyContext functionBodyOf(CSharpCohesionParser.Full_method_definitionContext context) {
        return context==null ? null : context.function_body();
    }

    /**
     * Uses the expression body when there is one and otherwise the block body. It returns null
     * when the definition or both bodies are missing.
     */
    private static String bodyOf(CSharpCohesionParser.Full_method_definitionContext context) {
        if (context == null) return null;
        CSharpCohesionParser.Expression_body_definitionContext expressionBodyDefinitionContext = context.expression_body_definition();
        if (expressionBodyDefinitionContext!= null) {
            return expressionBodyDefinitionContext.getText();
        }
        CSharpCohesionParser.Function_bodyContext functionBodyContext = context.function_body();
        if (functionBodyContext == null) return null;
        return functionBodyContext.getText();
    }

    private static String stripBody(String body) {
        assert (body != null);
        // Only '\n' characters are removed, so any '\r' stays in the text.
        return body.replace("\n", "");
    }

    private boolean getterSetter(String name) {
        // The prefix test is case-sensitive: "getValue" and "settle" match, but "GetValue" does
        // not.
        return name.startsWith("get") || name.startsWith("set");
    }

    private boolean isConstructor(String functionName) {
        return !className.isEmpty() && className.equals(functionName);
    }

    private boolean plainAccessor(CSharpCohesionParser.Function_declarationContext context) {
        if (!getterSetter(context.getText())) return false; // can't have a plain accessor without the get or set
        int start = context.getStart().getLine();
        int end = context.getStop().getLine();
        int gap = end - start;
        return gap <= 2;
    }

    @Override
    public void enterClass_declaration(CSharpCohesionParser.Class_declarationContext context) {
        CSharpCohesionParser.Class_nameContext classNameContext = context.class_name();
        // A class declaration with no name node leaves the previous className in place.
        if (classNameContext!=null) {
            className = classNameContext.getText();
        }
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
