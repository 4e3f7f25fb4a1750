// Micro grammar for Java cohesion: finds classes, their fields and their methods with bodies.
// Method bodies and field initializers are kept as balanced token soup; anything else is skipped,
// one token at a time, but only tokens that can't start a declaration (keeps the lookahead short).
grammar JavaCohesion;

translationunit : top_level_element* EOF ;

top_level_element : class_declaration | IMPORT (~';')* ';' | anything ;

class_declaration
    : modifier* (CLASS | INTERFACE | '@' INTERFACE | RECORD) class_name type_parameters? class_header* class_body
    | modifier* ENUM class_name class_header* enum_body
    ;

class_name : identifier ;

class_header : ~('{' | '}' | ';') ;

class_body : '{' class_member* '}' ;

enum_body : '{' (enum_constant (',' enum_constant)*)? ','? (';' class_member*)? '}' ;

enum_constant : annotation* identifier ('(' nested* ')')? class_body? ;

class_member
    : class_declaration
    | function_declaration
    | field_declaration
    | modifier* identifier? block
    | member_anything
    ;

function_declaration
    : modifier* type_parameters? type_ref? function_name '(' nested* ')' dims throws_clause?
      (function_body | ';' | DEFAULT (~';')* ';')
    ;

function_name : identifier ;

function_body : '{' nested* '}' ;

throws_clause : THROWS type_ref (',' type_ref)* ;

field_declaration : modifier* type_ref variable_field (',' variable_field)* ';' ;

variable_field : variable_name dims ('=' initializer)? ;

variable_name : identifier ;

initializer : initializer_element+ ;

initializer_element
    : NEW type_ref
    | '(' nested* ')'
    | '{' nested* '}'
    | '[' nested* ']'
    | ~(NEW | ',' | ';' | '(' | ')' | '{' | '}' | '[' | ']')
    ;

modifier
    : annotation
    | PUBLIC | PROTECTED | PRIVATE | STATIC | ABSTRACT | FINAL | NATIVE
    | SYNCHRONIZED | TRANSIENT | VOLATILE | STRICTFP | DEFAULT | SEALED | NON_SEALED
    ;

annotation : '@' qualified_name ('(' nested* ')')? ;

qualified_name : identifier ('.' identifier)* ;

type_ref : annotation* ID type_arguments? ('.' annotation* ID type_arguments?)* dims ;

dims : ('[' ']')* ;

type_arguments : '<' (type_argument (',' type_argument)*)? '>' ;

type_argument : annotation* '?' ((EXTENDS | SUPER) type_ref)? | type_ref ;

type_parameters : '<' type_parameter (',' type_parameter)* '>' ;

type_parameter : annotation* ID (EXTENDS type_ref ('&' type_ref)*)? ;

identifier : ID | RECORD | SEALED ;

block : '{' nested* '}' ;

nested
    : '(' nested* ')'
    | '{' nested* '}'
    | '[' nested* ']'
    | ~('(' | ')' | '{' | '}' | '[' | ']')
    ;

member_anything
    : ~('{' | '}' | '<' | '@' | ID | CLASS | INTERFACE | ENUM | RECORD | PUBLIC | PROTECTED | PRIVATE | STATIC | ABSTRACT | FINAL | NATIVE
    | SYNCHRONIZED | TRANSIENT | VOLATILE | STRICTFP | DEFAULT | SEALED | NON_SEALED)
    ;

anything
    : ~('@' | CLASS | INTERFACE | ENUM | RECORD | IMPORT | PUBLIC | PROTECTED | PRIVATE | STATIC | ABSTRACT | FINAL | NATIVE
    | SYNCHRONIZED | TRANSIENT | VOLATILE | STRICTFP | DEFAULT | SEALED | NON_SEALED)
    ;

CLASS : 'class' ;
INTERFACE : 'interface' ;
ENUM : 'enum' ;
RECORD : 'record' ;
NEW : 'new' ;
EXTENDS : 'extends' ;
SUPER : 'super' ;
THROWS : 'throws' ;
DEFAULT : 'default' ;
PUBLIC : 'public' ;
PROTECTED : 'protected' ;
PRIVATE : 'private' ;
STATIC : 'static' ;
ABSTRACT : 'abstract' ;
FINAL : 'final' ;
NATIVE : 'native' ;
SYNCHRONIZED : 'synchronized' ;
TRANSIENT : 'transient' ;
VOLATILE : 'volatile' ;
STRICTFP : 'strictfp' ;
SEALED : 'sealed' ;
NON_SEALED : 'non-sealed' ;
IMPORT : 'import' ;

LBRACE : '{' ;
RBRACE : '}' ;
LPAREN : '(' ;
RPAREN : ')' ;
LBRACK : '[' ;
RBRACK : ']' ;
SEMI : ';' ;
COMMA : ',' ;
DOT : '.' ;
AT : '@' ;
LT : '<' ;
GT : '>' ;
QUESTION : '?' ;
ASSIGN : '=' ;
AMP : '&' ;

ID : [a-zA-Z_$\u0080-\uFFFF] [a-zA-Z0-9_$\u0080-\uFFFF]* ;
NUMBER : [0-9] [0-9a-zA-Z_]* ;
TEXT_BLOCK : '"""' .*? '"""' ;
STRING : '"' (~["\\\r\n] | '\\' .)* '"' ;
CHAR : '\'' (~['\\\r\n] | '\\' .)* '\'' ;
OPERATOR : [-+*%^!~|:]+ | '/' ;

BLOCK_COMMENT : '/*' .*? '*/' -> skip ;
LINE_COMMENT : '//' ~[\r\n]* -> skip ;
WS : [ \t\r\n\f]+ -> skip ;
ANY : . ;
