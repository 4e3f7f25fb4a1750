// Micro grammar for PowerShell: finds functions (also filters and workflows) with the names of their
// parameters, from "(...)" lists and from param() blocks, besides named blocks such as begin/process/end,
// statement blocks such as if/else bodies and unparented script blocks; everything else is skipped.
grammar PowerShell;

options { caseInsensitive = true; }

script : element* EOF ;

element : function_declaration
        | named_script_block
        | param_block
        | block_statement
        | (parens | CONTROL | ']') body?  // the bodies of if, foreach, while, switch, else, try, catch [T]...
        | ~('{' | '}' | '(' | ')' | ']')
        ;

function_declaration : FUNCTION function_name function_params? body ;

function_name : ~('(' | ')' | '{' | '}')+ ;

named_script_block : NAMED_BLOCK body ;

param_block : PARAM function_params ;

function_params : '(' (function_param (',' function_param)*)? ')' ;

// Type constraints and attributes such as [Parameter(Mandatory)][int] come first; a default value last
function_param : attribute* function_param_name ('=' default_value)? ;

function_param_name : VARIABLE ;

attribute : '[' (attribute | ~('[' | ']'))* ']' ;

default_value : (parens | block_statement | ~(',' | '(' | ')' | '{' | '}'))+ ;

// An unparented script block, as in "$f = { ... }", "& { ... }" or "ForEach-Object { ... }"
block_statement : body ;

body : '{' element* '}' ;

parens : '(' element* ')' ;

// Only as a whole word, so "function:Name" (the drive) and "$function:Name" are no declarations
FUNCTION : ( 'function' | 'filter' | 'workflow' ) [ \t]+ ;
NAMED_BLOCK : 'begin' | 'process' | 'end' | 'dynamicparam' | 'clean' ;
PARAM : 'param' ;
CONTROL : 'else' | 'try' | 'catch' | 'finally' | 'do' | 'trap' ;

VARIABLE : '$' ( [\p{L}\p{Nd}_]+ ( ':' [\p{L}\p{Nd}_]+ )? | [$?^] | '{' ~'}'* '}' ) ;

// Switches and operators such as -Process or -eq, kept apart from the keywords
PARAMETER : '-' [\p{L}_] [\p{L}\p{Nd}_]* ;

WORD : [\p{L}_] [\p{L}\p{Nd}_\-]* ;

HERE_STRING : '@"' .*? '\n' [ \t]* '"@'
            | '@\'' .*? '\n' [ \t]* '\'@'
            ;

STRING : '"' ( '`' . | '""' | ~["`] )* '"'
       | '\'' ( '\'\'' | ~'\'' )* '\''
       ;

// Escaped characters and line continuations
ESCAPE : '`' . -> skip ;

BLOCK_COMMENT : '<#' .*? '#>' -> skip ;
LINE_COMMENT : '#' ~[\r\n]* -> skip ;
WS : [ \t\r\n\f]+ -> skip ;
OTHER : . ;
