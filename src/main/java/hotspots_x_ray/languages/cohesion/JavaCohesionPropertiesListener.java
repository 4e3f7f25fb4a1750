/*
 * Gathers Java fields and methods for cohesion analysis during a parse-tree walk. Variable fields
 * become instance-member Fields. A function declaration is skipped when its name matches the
 * current class name, becomes a plainAccessor Field when it is a short get/set method, and
 * otherwise becomes a FunctionDefinition with its body's line feeds removed.
 * enterClass_declaration sets className, so constructors are only detected for methods entered
 * after their class node.
 */
package hotspots_x_ray.languages.cohesion;

import hotspots_x_ray.languages.FunctionDefinition;
import hotspots_x_ray.languages.generated.JavaCohesionBaseListener;
import hotspots_x_ray.languages.generated.JavaCohesionListener;
import hotspots_x_ray.languages.generated.JavaCohesionParser;

import java.util.ArrayList;
import java.util.List;

public class JavaCohesionPropertiesListener extends JavaCohesionBaseListener implements JavaCohesionListener, CohesionResult {

    /**
     * Holds the class name entered most recently. While it is empty, isConstructor returns false
     * for every name.
     */
    private String className="";
    private List<Field> fields = new ArrayList<>();
    private List<FunctionDefinition> functions = new ArrayList<>();

    @Override
    public void enterVariable_field(JavaCohesionParser.Variable_fieldContext context) {
        JavaCohesionParser.Variable_nameContext variableNameContext = context.variable_name();
        if (variableNameContext!=null) {
            fields.add( new Field(variableNameContext.getText(), Field.Origin.instanceMember));
        }
    }

    @Override
    public void enterFunction_declaration(JavaCohesionParser.Function_declarationContext context) {
        if (context == null) return;
        JavaCohesionParser.Function_nameContext functionNameContext = context.function_name();
        if (functionNameContext==null) return;
        String functionName = functionNameContext.getText();
        if (isConstructor(functionName)) return;
        if (plainAccessor(context)) {
            fields.add(new Field(functionName, Field.Origin.plainAccessor));
        } else {
            JavaCohesionParser.Function_bodyContext functionBodyContext = context.function_body();
            // A declaration without a body is not recorded as a function.
            if (functionBodyContext==null) return;
            String body = stripBody(functionBodyContext);
            functions.add(new FunctionDefinition(functionName, context.getStart().getLine(), context.getStop().getLine(), body).atFunction(context).atBody(functionBodyContext));
        }
    }

    private static String stripBody(JavaCohesionParser.Function_bodyContext functionBodyContext) {
        assert (functionBodyContext != null);
        String text = functionBodyContext.getText();
        if (text == null) return "";
        return text.replace("\n", ""); // remove new lines
    }

    private boolean getterSetter(JavaCohesionParser.Function_nameContext context) {
        // Only the function name is tested, and the test is case-sensitive: getName and settle
        // match, but GetName and isReady do not.
        String name = context.getText();
        return name.startsWith("get") || name.startsWith("set");
    }

    private boolean isConstructor(String functionName) {
        return !className.isEmpty() && className.equals(functionName);
    }

    private boolean plainAccessor(JavaCohesionParser.Function_declarationContext context) {
        if (!getterSetter(context.function_name())) return false; // can't have a plain accessor without the get or set
        int start = context.getStart().getLine();
        int end = context.getStop().getLine();
        // A declaration whose first and last tokens are on the same line has gap 0.
        int gap = end - start;
        return gap <= 2;
    }

    @Override
    public void enterClass_declaration(JavaCohesionParser.Class_declarationContext context) {
        JavaCohesionParser.Class_nameContext classNameContext = context.class_name();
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
