/*
 * Describes each parameter of the outermost Scala function declaration by its type. A plain type
 * gives its text, any other type gives complex, and a parameter with no type gives unknown. A
 * depth counter rises on entering a function declaration and falls on leaving it, so enterFun_arg
 * can drop parameters of nested declarations.
 */
package hotspots_x_ray.languages.arguments;

import hotspots_x_ray.languages.generated.ScalaMethodArgumentsBaseListener;
import hotspots_x_ray.languages.generated.ScalaMethodArgumentsListener;
import hotspots_x_ray.languages.generated.ScalaMethodArgumentsParser;

import java.util.ArrayList;
import java.util.List;

public class ScalaMethodArgumentsExtractor extends ScalaMethodArgumentsBaseListener implements ScalaMethodArgumentsListener, ArgumentsResult {

    private final List<ArgumentDescription> arguments = new ArrayList<>();
    /**
     * Depth is 0 outside any declaration, 1 inside the top one and 2 or more inside nested ones.
     */
    private int functionDepth = 0;

    @Override
    public void enterFunction_declaration(ScalaMethodArgumentsParser.Function_declarationContext ctx) {
        functionDepth = functionDepth + 1;
    }

    @Override
    public void exitFunction_declaration(ScalaMethodArgumentsParser.Function_declarationContext ctx) {
        functionDepth = functionDepth - 1;
    }

    @Override
    public void enterFun_arg(ScalaMethodArgumentsParser.Fun_argContext ctx) {
        // Depth 0 passes too, so a fun_arg outside any declaration is still described.
        if (functionDepth > 1) {
            return;
        }
        // A fun_arg with no parameter child adds no entry at all.
        ScalaMethodArgumentsParser.ParameterContext pc = ctx.parameter();
        if (pc != null) {
            ScalaMethodArgumentsParser.Arg_type_specContext tc = pc.arg_type_spec();
            if (tc == null) {
                arguments.add(new ArgumentDescription("unknown"));
            } else {
                ScalaMethodArgumentsParser.Plain_type_argContext pt = tc.plain_type_arg();
                if (pt == null) {
                    arguments.add(new ArgumentDescription("complex"));
                } else {
                    // getText joins tokens without whitespace, and the result is kept unstripped,
                    // unlike in the Swift and Rust extractors.
                    arguments.add(new ArgumentDescription(pt.getText()));
                }
            }
        }
    }

    @Override
    public List<ArgumentDescription> arguments() {
        return arguments;
    }

}
