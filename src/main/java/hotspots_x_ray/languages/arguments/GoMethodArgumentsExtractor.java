/*
 * Builds the list of Go function parameter types while a parse-tree walk visits parameter nodes.
 * Go lets consecutive names share one type, as in a, b int; names parsed without a type are queued
 * in consecutiveArgsToResolve, and when the next typed parameter arrives each queued name and that
 * parameter are all recorded with its type. paramDepth limits handling to top-level parameter
 * nodes. Names still queued when arguments() is called are appended with their placeholder text.
 */
package hotspots_x_ray.languages.arguments;

import hotspots_x_ray.languages.generated.GoMethodArgumentsBaseListener;
import hotspots_x_ray.languages.generated.GoMethodArgumentsListener;
import hotspots_x_ray.languages.generated.GoMethodArgumentsParser;

import java.util.ArrayList;
import java.util.List;

public class GoMethodArgumentsExtractor extends GoMethodArgumentsBaseListener implements GoMethodArgumentsListener, ArgumentsResult {

    private final List<ArgumentDescription> arguments = new ArrayList<>();
    private int paramDepth = 0;

    // Parameters without their own type, which take the type of the next typed parameter
    private final List<String> consecutiveArgsToResolve = new ArrayList<>();

    @Override
    public void enterFunction_param(GoMethodArgumentsParser.Function_paramContext ctx) {
        paramDepth++;
        // Only the outermost parameter node is handled; parameter nodes nested inside it just
        // raise the depth so the matching exit can lower it again.
        if(1 != paramDepth) return;

        GoMethodArgumentsParser.Plain_typeContext plain_typeContext = ctx.plain_type();
        if(plain_typeContext != null) {
            resolveInContextOfConsecutiveParameters(plain_typeContext.param_type());

            return;
        }

        GoMethodArgumentsParser.Reference_typeContext reference_typeContext = ctx.reference_type();
        if(reference_typeContext != null) {

            resolveInContextOfConsecutiveParameters(reference_typeContext.param_type());

            return;
        }

        GoMethodArgumentsParser.Array_typeContext array_typeContext = ctx.array_type();
        if(array_typeContext != null) {
            resolveInContextOfConsecutiveParameters(array_typeContext.param_type());

            return;
        }

        GoMethodArgumentsParser.Variadic_typeContext variadic_typeContext = ctx.variadic_type();
        if(variadic_typeContext != null) {
            resolveInContextOfConsecutiveParameters(variadic_typeContext.param_type());

            return;
        }

        GoMethodArgumentsParser.Unnamed_param_typeContext unnamed_params = ctx.unnamed_param_type();
        if(unnamed_params != null) {
            consecutiveArgsToResolve.add("consecutive parameter to resolve later");
            return;
        }

        // A parameter matching none of the typed forms and not an unnamed one still resolves the
        // queue, using the text "non primitive type" for it and every queued name.
        resolveInContextOfConsecutiveParameters("non primitive type");
    }

    private void resolveInContextOfConsecutiveParameters(GoMethodArgumentsParser.Param_typeContext param_type) {
        if(param_type == null) {
            return;
        }

        resolveInContextOfConsecutiveParameters(param_type.getText());

    }

    /**
     * For a, b, c int the queue holds two entries when c int arrives, so three int entries are
     * added and the queue is emptied; with an empty queue only one entry is added.
     */
    private void resolveInContextOfConsecutiveParameters(String typeText) {
        for (String consecutiveArg : consecutiveArgsToResolve) {
            arguments.add(new ArgumentDescription(typeText));
        }
        consecutiveArgsToResolve.clear();

        arguments.add(new ArgumentDescription(typeText));
    }

    @Override
    public void exitFunction_param(GoMethodArgumentsParser.Function_paramContext ctx) {
        // Clamped so the depth never goes below zero.
        paramDepth = Math.max(0, paramDepth -1);
    }

    @Override
    public List<ArgumentDescription> arguments() {
        // Queued names are added with their placeholder text because no following typed parameter
        // gave them a type; the queue itself is not cleared here.
        for(String definitelyDynamicArg: consecutiveArgsToResolve) {
            arguments.add(new ArgumentDescription(definitelyDynamicArg));
        }
        return arguments;
    }
}
